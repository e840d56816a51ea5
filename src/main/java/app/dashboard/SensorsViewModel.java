/*
 * Dashboard view model built by Hilt from the application context, preferences, sensor, tag,
 * widget-ordering, user and subscription dependencies. It holds no state and adds no behaviour, so
 * all of its logic lives in BaseDashboardPresenter.
 */
package app.dashboard;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.view.ApiView;
import app.view.SensorTagView;
import app.view.UserView;

import app.prefs.AppPreferences;

import app.subscription.SubscriptionStatus;

import widget.ordering.WidgetListBuilder;

import javax.inject.Inject;

public final class SensorsViewModel
  extends BaseDashboardPresenter {

  /**
   * Each argument is passed unchanged to the superclass constructor, in the same order.
   */
  @Inject
  public SensorsViewModel(
    @ApplicationContext
    Context appContext,
    AppPreferences preferenceHelper,
    ApiView sensorsInteractor,
    SensorTagView tagInteractor,
    WidgetListBuilder sensorTypeConverter,
    UserView userInteractor,
    SubscriptionStatus subscriptionsInfoUseCase
  ) {
    super(
      appContext,
      preferenceHelper,
      sensorsInteractor,
      tagInteractor,
      sensorTypeConverter,
      userInteractor,
      subscriptionsInfoUseCase
    );
  }
}
