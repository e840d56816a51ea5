/*
 * Completes a device request for one of three presenters chosen by `kind`: saving energy
 * recommendation settings, showing personalization modes for a key, or reacting to a profile
 * update. Each branch casts `first` and `second` to the presenter and value it expects, and casts
 * the result to the type that request yields. A mismatched kind, presenter or result therefore
 * throws ClassCastException. View calls go through the presenter's nullable `view`, so a detached
 * view skips them without failing.
 */
package app.callbacks3;


import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import app.base.BaseView;
import app.energy.recommendations.RecommendationsPresenterImpl;
import app.energy.recommendations.RecommendationsView;
import app.personalization.PersonalizationModesPresenter;
import app.personalization.PersonalizationView;
import app.ui.userdetailed.ProfileNavigator;
import app.ui.userdetailed.RegistrationPresenter;
import kotlin.jvm.internal.Intrinsics;
import app.api.DeviceCallback;

import java.util.List;

/**
 * `kind` picks the branch in `onSuccess`; `first` is the presenter and `second` the value that
 * branch needs.
 */
public final class ContextEventCheck implements DeviceCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContextEventCheck(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onSuccess(Object o1) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Only kinds 1 and 2 have their own branch; any other value, including 0, takes the
        // registration branch.
        switch (kind) {
            case 1: {
                RecommendationsPresenterImpl presenter = (RecommendationsPresenterImpl) first;
                IEnergyRecommendationsSettings settings = (IEnergyRecommendationsSettings) second;
                // Unboxing throws NullPointerException if the request delivered null instead of a
                // Boolean.
                boolean booleanValue = (Boolean) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Settings are saved and the screen closed only for a true result while the view
                // is attached. A false result only hides loading.
                if (presenter.isViewAttached()) {
                    if (booleanValue) {
                        presenter.userInteractor.saveSettings(settings);
                    }
                    // hideLoading runs for both true and false results and comes before close, so
                    // loading is dismissed even when the screen stays open.
                    BaseView view = (RecommendationsView) presenter.view;
                    if (view != null) {
                        view.hideLoading();
                    }
                    RecommendationsView recView = presenter.view;
                    if (booleanValue && recView != null) {
                        recView.close();
                    }
                }
                return;
            }
            case 2: {
                PersonalizationModesPresenter presenter = (PersonalizationModesPresenter) first;
                String s = (String) second;
                User user = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "data");
                PersonalizationView view = (PersonalizationView) presenter.view;
                if (view != null) {
                    // The list holds the modes for the key passed as `second`; a null list fails
                    // the check below before it reaches the view.
                    List<IPersonalizationMode> list = user.personalizationMode(s);
                    Intrinsics.checkNotNullExpressionValue(list, "data.personalizationMode(personalizationModeKey)");
                    view.showModes(list);
                }
                // The view is read again for hideLoading rather than reusing the earlier
                // reference, and loading is hidden only after the modes are shown.
                BaseView view2 = (PersonalizationView) presenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = (RegistrationPresenter) first;
                AppLang lang = (AppLang) second;
                User user = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The received User is unused. If the chosen language differs from the presenter's
                // current one, onLanguageChanged is called; otherwise onUserUpdated is called. Enum
                // values compare correctly with `!=`.
                BaseView view = (ProfileNavigator) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                // getAppLang() is read when the callback runs, so the comparison uses the
                // presenter's language at that point, not at the time the request was made.
                AppLang lang1 = presenter.getAppLang();
                ProfileNavigator navigator = (ProfileNavigator) presenter.view;
                if (lang != lang1) {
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
