/*
 * View contract for the splash screen: reset its UI or show a predefined registration user.
 */
package app.splash;

import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;

import app.base.BaseView;

public interface SplashMvpView extends BaseView {
    void resetUi();

    void showPredefinedUser(PredefinedRegistrationUserDataModel userDataModel);
}
