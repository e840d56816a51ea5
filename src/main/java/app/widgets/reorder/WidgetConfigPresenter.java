/*
 * Presenter for the widget reorder screen. It loads profiles and flow data, and sends widget
 * updates, through the ApiView interactor. Each request gets a callback dispatcher for success and
 * a WidgetErrorHandler for failure. The WidgetListView it drives may be null when no view is
 * attached, so each use of the view is null-checked first.
 */
package app.widgets.reorder;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;

import app.base.BasePresenter;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks3.TaskCallback;
import app.view.ApiView;

import usecase.UserLocalUseCase;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.prefs.AppPreferences;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetConfigPresenter extends BasePresenter<WidgetListView> implements WidgetConfigView {
   public final ApiView sensorInteractor;
   public final UserLocalUseCase userLocalUseCase;

   @Inject
   public WidgetConfigPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView mSensorInteractor, UserLocalUseCase mUserLocalUC) {
      super(appContext, preferenceHelper);
      // All four dependencies are required, and a null one throws before this class sets its fields.
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
      Intrinsics.checkNotNullParameter(mSensorInteractor, "mSensorInteractor");
      Intrinsics.checkNotNullParameter(mUserLocalUC, "mUserLocalUC");
      this.sensorInteractor = mSensorInteractor;
      this.userLocalUseCase = mUserLocalUC;
   }

   @Override
   public void loadSettings() {
      // The numeric argument is passed unchanged to the dispatcher together with this presenter;
      // failures go to the shared error handler.
      this.sensorInteractor.fetchProfiles(new TaskCallback(7, this), new WidgetErrorHandler(this));
   }

   @Override
   public void loadWidgets() {
      this.sensorInteractor.fetchFlowData(new CallbackDispatcher(10, this), new WidgetErrorHandler(this));
   }

   @Override
   public void updateWidgets(UpdateWidgetsData data) {
      WidgetListView listView = (WidgetListView)this.view;
      if (listView != null) {
         listView.showLoading();
      }

      // The loading indicator is shown before the request. On failure WidgetErrorHandler hides it
      // again. The user id is read from the local use case at the moment of the call.
      this.sensorInteractor.updateWidgets(this.userLocalUseCase.getUser().id(), data, new CallbackDispatcher2(10, this), new WidgetErrorHandler(this));
   }
}
