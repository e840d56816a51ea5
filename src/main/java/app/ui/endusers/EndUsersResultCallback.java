/*
 * Success callback shared by four presenters. branchId picks the presenter, and argument carries a
 * value captured when the request was made, which each branch pairs with the result. Branch 0
 * handles end-user registration, 1 a downloaded document, 2 a list of tariff providers, and any
 * other id a profile update. Each branch re-reads the presenter's view and skips the call when the
 * view is null.
 */
package app.ui.endusers;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersPresenter2;

import app.base.BasePresenter;
import app.base.BaseView;
import app.ui.dynamictariff.DynamicTariffPresenter2;
import app.ui.dynamictariff.DynamicTariffView;
import app.ui.userdetailed.ProfileNavigator;
import app.ui.userdetailed.RegistrationPresenter;

import app.api.DeviceCallback;

import documents.DocumentationPresenterImpl;
import documents.DocumentationView;

import java.io.Serializable;
import java.util.List;

public final class EndUsersResultCallback implements DeviceCallback {
    /**
     * Ids 0 to 2 select a fixed branch, and every other value falls to the registration branch. If
     * the id does not match the presenter type, the cast throws ClassCastException.
     */
    public final int branchId;
    public final BasePresenter presenter;
    public final Serializable argument;

    public EndUsersResultCallback(BasePresenter presenter, Serializable argument, int branchId) {
        this.branchId = branchId;
        this.presenter = presenter;
        this.argument = argument;
    }

    @Override
    public final void onSuccess(Object result) {
        int branch = this.branchId;
        Serializable arg = this.argument;
        BasePresenter source = this.presenter;
        // Each branch handles the result for a different presenter
        switch (branch) {
            case 0: {
                EndUsersPresenter2 endUsersPresenter = (EndUsersPresenter2) source;
                String message = (String) arg;
                User user = (User) result;
                BaseView view = (EndUsersView) endUsersPresenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                // A null user counts as success, so onEndUserRegistered runs with the captured
                // message. Only a DEACTIVATED status shows the snackbar instead.
                if (user != null && user.status() == User.EndUserStatuses.DEACTIVATED) {
                    BaseView errorView = (EndUsersView) endUsersPresenter.view;
                    if (errorView != null) {
                        errorView.showSnackBar(R.string.error_end_user_account_deactivated, new Object[0]);
                    }
                } else {
                    EndUsersView endUsersView = (EndUsersView) endUsersPresenter.view;
                    if (endUsersView != null) {
                        endUsersView.onEndUserRegistered(message);
                    }
                }
                return;
            }
            case 1: {
                DocumentationPresenterImpl documentationPresenter = (DocumentationPresenterImpl) source;
                String fileName = (String) arg;
                byte[] content = (byte[]) result;
                DocumentationView view = (DocumentationView) documentationPresenter.view;
                if (view != null) {
                    // The document is saved before loading is hidden, with argument as the file
                    // name and result as the raw bytes.
                    view.saveDocument(fileName, content);
                }
                BaseView loadingView = (DocumentationView) documentationPresenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                return;
            }
            case 2: {
                DynamicTariffPresenter2 tariffPresenter = (DynamicTariffPresenter2) source;
                User user = (User) arg;
                List providers = (List) result;
                // argument must be a non-null User here. Settings and providers are stored on the
                // presenter before the view is told to show them.
                tariffPresenter.settings2 = user.generalSettings();
                tariffPresenter.providers = providers;
                DynamicTariffView view = tariffPresenter.view;
                if (view != null) {
                    view.showProviders(providers);
                }
                BaseView loadingView = (DynamicTariffView) tariffPresenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                return;
            }
            default: {
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) source;
                AppLang previousLang = (AppLang) arg;
                User user = (User) result;
                // In this branch loading is hidden first, before either navigator callback.
                BaseView view = (ProfileNavigator) registrationPresenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                AppLang currentLang = registrationPresenter.getAppLang();
                ProfileNavigator navigator = (ProfileNavigator) registrationPresenter.view;
                // argument holds the language from before the update. When getAppLang now differs,
                // the navigator is told the language changed; otherwise it is told only that the
                // user was updated.
                if (previousLang != currentLang) {
                    if (navigator != null) {
                        navigator.onLanguageChanged();
                    }
                } else if (navigator != null) {
                    navigator.onUserUpdated();
                }
                return;
            }
        }
    }
}
