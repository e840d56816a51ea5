/*
 * Serves as both a switching-time action listener and a device-request callback. As a listener it
 * updates a SwitchingTimesActivity's action label and power-setting widgets from the chosen value.
 * As a callback it either reacts to a reloaded user in the maintenance dashboard or finishes a
 * profile update for registration. `owner` and `extra` are cast per role, so an instance only
 * suits the role it was built for.
 */
package app.callbacks3;


import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesIntInputWIthHintWidget;

import app.base.BaseView;
import app.field.SelectableValue;
import app.ui.switchingtimes.SwitchingTimeActionAdapter;
import app.ui.userdetailed.ProfileNavigator;
import app.ui.userdetailed.RegistrationPresenter;
import installer.dashboard.MaintenancePresenter;
import installer.dashboard.MaintenanceView;
import kotlin.jvm.internal.Intrinsics;
import app.api.DeviceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

/**
 * `kind` is read only by `onSuccess`. The other callbacks use `owner` and `extra` with
 * fixed types.
 */
public final class EventMetadataLoader implements SwitchingTimeActionAdapter.OnActionSelectedListener, DeviceCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public EventMetadataLoader(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onActionSelected(SelectableValue value) {
        SwitchingTimesActivity activity = (SwitchingTimesActivity) this.owner;
        String extra = (String) this.extra;
        // The chosen value's name is shown with `extra` as the second argument, which must be a
        // String.
        activity.switchActionWidget.setDisplayText(value.name, extra);
        SwitchingTimesIntInputWIthHintWidget powerWidget;
        Integer integer;
        // Action index 1 turns on the power setting with a default of 100 and shows its border.
        // Any other action hides the border and clears the value.
        if (value.index == 1) {
            activity.powerSettingWidget.setActive(true);
            activity.powerSettingBorder.setVisibility(View.VISIBLE);
            powerWidget = activity.powerSettingWidget;
            integer = 100;
        } else {
            activity.powerSettingWidget.setActive(false);
            activity.powerSettingBorder.setVisibility(View.GONE);
            powerWidget = activity.powerSettingWidget;
            integer = null;
        }
        // The power value is set once after the branch, to 100 for index 1 and to null otherwise,
        // so switching away from action 1 clears any earlier entry.
        powerWidget.setValue(integer);
    }

    @Override
    public final void onSuccess(Object o1) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        // Only kind 3 has its own branch; every other kind takes the registration branch.
        switch (kind) {
            case 3: {
                MaintenancePresenter presenter = (MaintenancePresenter) owner;
                // `extra` is a user supplied at construction and `o1` is the reloaded one. The
                // status check uses the reloaded user, while the label shows the supplied user's
                // permission for the logged-in user's id.
                User user = (User) extra;
                User user1 = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                // A deactivated user closes the viewer dialog and hides the empty state; any other
                // status leaves the dialog alone and refreshes the label.
                if (user1.status() == User.EndUserStatuses.DEACTIVATED) {
                    presenter.viewerInteractor.dismissDialog();
                    MaintenanceView view = presenter.view;
                    if (view != null) {
                        view.hideEmpty();
                    }
                } else {
                    MaintenanceView view = presenter.view;
                    if (view != null) {
                        view.showLabel(user.permission(presenter.userInteractor.getUser().id()));
                    }
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = (RegistrationPresenter) owner;
                AppLang lang = (AppLang) extra;
                User user = (User) o1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Same order as the registration branch in ContextEventCheck: loading is hidden
                // first, then a differing language wins over the user-updated signal. The reloaded
                // User itself is not read.
                BaseView view = (ProfileNavigator) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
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
