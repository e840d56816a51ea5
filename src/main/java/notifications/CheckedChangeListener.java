/*
 * Checked-state listener whose kind picks the control it serves. Kind 0 drives the
 * notification-settings send switch: when pushes are allowed it shows or hides the time row along
 * with the switch, and otherwise it asks for the premium dialog and turns the switch back off. Any
 * other kind forwards the state to a CheckboxTypeWidget's listener and shows or hides that
 * widget's validator fields.
 */
package notifications;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget;

import java.util.ArrayList;

import app.widget2.ToggleableFormField;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the notification-settings branch; every other value selects the checkbox-widget
     * branch.
     */
    public final int kind;

    /**
     * The target is cast by kind on each callback, so a target of the wrong type throws
     * ClassCastException then, not at construction.
     */
    public final Object target;

    public CheckedChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) obj;
                int noValue = NotificationSettingsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(notificationSettingsFragment, "this$0");
                NotificationSettingsView notificationSettingsView = notificationSettingsFragment.presenter;
                // A missing presenter counts as restricted: no dialog is shown, but the switch is
                // still turned off below.
                boolean canSend = notificationSettingsView != null && !notificationSettingsView.isPushRestricted();
                if (canSend) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so unchecking removes the title, icon,
                    // edit field and divider from the layout.
                    int visibility = isChecked ? 0 : 8;
                    View view = notificationSettingsFragment.timeTitleText;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeTitleTv");
                        throw null;
                    }
                    view.setVisibility(visibility);
                    ImageView imageView = notificationSettingsFragment.timeDescriptionIv;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeDescriptionIv");
                        throw null;
                    }
                    imageView.setVisibility(visibility);
                    View view2 = notificationSettingsFragment.timeEditTv;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeEditTv");
                        throw null;
                    }
                    view2.setVisibility(visibility);
                    View view3 = notificationSettingsFragment.timeDivider;
                    if (view3 != null) {
                        view3.setVisibility(visibility);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("divider");
                        throw null;
                    }
                }
                // Reached only when pushes are restricted or the presenter is absent.
                NotificationSettingsView notificationSettingsView2 = notificationSettingsFragment.presenter;
                if (notificationSettingsView2 != null) {
                    notificationSettingsView2.showPremiumFeatureDialog();
                }
                SwitchCompat switchCompat = notificationSettingsFragment.sendSwitchSw;
                if (switchCompat != null) {
                    // CompoundButton notifies its checked-change listener only when the state
                    // actually changes, so a switch that is already off stays silent.
                    switchCompat.setChecked(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sendSwitchSw");
                    throw null;
                }
            default:
                CheckboxTypeWidget checkboxTypeWidget = (CheckboxTypeWidget) obj;
                CheckboxTypeWidget.StateChangeListener stateChangeListener = checkboxTypeWidget.checkedChangeListener;
                if (stateChangeListener != null) {
                    // The widget's own listener hears the change before the validator fields are
                    // toggled.
                    stateChangeListener.onStateChanged(isChecked);
                }
                ArrayList<ToggleableFormField> arrayList = checkboxTypeWidget.validators;
                if (arrayList != null) {
                    // Each field follows the box, visible when it is checked and hidden when it is
                    // not; a null list skips this loop.
                    for (ToggleableFormField formField : arrayList) {
                        formField.setVisible(isChecked);
                    }
                    return;
                }
                return;
        }
    }
}
