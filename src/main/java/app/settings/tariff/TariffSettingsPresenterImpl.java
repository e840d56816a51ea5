/*
 * Loads user data for the tariff settings screen. It shows the loading state on the attached view
 * and then asks the user interactor to fetch the user. Both the success callback and the error
 * handler are bound to this presenter, so results and failures come back to it and not to the
 * caller.
 */
package app.settings.tariff;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView;
import app.base.PresenterErrorHandler;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class TariffSettingsPresenterImpl extends BasePresenter<TariffSettingsView> implements TariffSettingsPresenter {

   public final UserView userInteractor;

   @Inject
   public TariffSettingsPresenterImpl(@ApplicationContext Context context, AppPreferences preferenceHelper, UserView userInteractor) {
      super(context, preferenceHelper);
      Intrinsics.checkNotNullParameter(context, "appContext");
      Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
      Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
      this.userInteractor = userInteractor;
   }

   @Override
   public final void loadSettings() {
      // The view is null while none is attached; the loading state is then skipped, but the fetch
      // still starts.
      BaseView view = (TariffSettingsView) this.view;
      if (view != null) {
         view.showLoading();
      }

      TaskCallback callback = new TaskCallback(11, this);
      PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
      userInteractor.fetchUser(callback, errorHandler);
   }
}
