package app.callbacks;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import app.api.DeviceCallback;
import app.inject.MainActivityView;
import app.inject.PaymentWebPresenter;

/**
 * Receives the signed-in user for the main screen, while a view is attached. A user whose
 * language is not the one the screen was built in has it stored and the screen recreated. A user
 * whose access to the app is restricted gets the get-access screen. Every other user gets the
 * dashboard of their role, with the notification centre on top when the launch asked for it.
 */
public final class WidgetClickListener implements DeviceCallback<User> {
    public final PaymentWebPresenter presenter;
    public final AppLang appLang;
    public final Boolean openNotifications;
    public final int kind;

    public WidgetClickListener(PaymentWebPresenter presenter, AppLang appLang, Boolean openNotifications, int kind) {
        this.presenter = presenter;
        this.appLang = appLang;
        this.openNotifications = openNotifications;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(User user) {
        if (!presenter.isViewAttached()) {
            return;
        }
        MainActivityView view = presenter.view;
        view.hideLoading();
        AppLang language = user.language();
        if (language != null && language != appLang) {
            presenter.userRepository.setLanguage(language);
            view.recreate();
            return;
        }
        if (presenter.settings.isSuspended()) {
            view.refreshSubscription();
            return;
        }
        view.showUserProfile(user, presenter.userRepository.getUserRole());
        if (Boolean.TRUE.equals(openNotifications)) {
            view.refreshData();
        }
    }
}
