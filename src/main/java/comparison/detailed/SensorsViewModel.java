/*
 * Presenter that Hilt builds through its @Inject constructor, passing the application context and
 * preferences to BasePresenter and keeping the given ApiView; it declares no methods of its own.
 */
package comparison.detailed;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.BaseView;
import app.prefs.AppPreferences;
import app.view.ApiView;

import javax.inject.Inject;

public final class SensorsViewModel extends BasePresenter<BaseView> {
   public final ApiView sensorsInteractor;

   @Inject
   public SensorsViewModel(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor) {
      super(appContext, preferenceHelper);
      this.sensorsInteractor = sensorsInteractor;
   }
}
