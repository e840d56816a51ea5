/*
 * One click listener type shared by seven kinds of target. The int type picks both the action and
 * the class the target is cast to, so a mismatched pair fails the cast. Types 0 to 5, in order,
 * report a password change, toggle EndUserDetailsInfoWidget's notification footer, copy an input's
 * text to the clipboard, show a date-time field's info dialog, open OffsetControlDialog for a
 * number field, and dismiss an ErrorDescriptionDialog. Any other type dismisses a
 * HeatPumpSettingsDialog.
 */
package app.widget.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.widget2.DateTimeInputWidget;
import app.widget2.NumberInputField;
import kotlin.jvm.internal.Intrinsics;
import app.ui.animation.ViewAnimations;
import app.ui.binding.TariffSettingsBinding;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.OffsetControlDialog;
import app.ui.dialogs.HeatPumpSettingsDialog;
import androidx.fragment.app.FragmentActivity;

import com.fenlerel.solarmangerenduser.ui.widget.ChangePasswordWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class WidgetClickListener implements View.OnClickListener {

    public final int    type;
    /**
     * Stored as Object and cast in onClick to whichever class the type selects.
     */
    public final Object target;

    public WidgetClickListener(int i, Object obj) {
        this.type   = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChangePasswordWidget changePasswordWidget = (ChangePasswordWidget) this.target;
                int i = ChangePasswordWidget.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(changePasswordWidget, "this$0");
                // Read at click time; with no listener set, the click is ignored.
                ChangePasswordWidget.ChangePasswordListener listener = changePasswordWidget.listener;
                if (listener != null) {
                    listener.onChangePasswordClicked();
                    return;
                }
                return;

            case 1:
                EndUserDetailsInfoWidget endUserDetailsInfoWidget = (EndUserDetailsInfoWidget) this.target;
                int noIndex = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(endUserDetailsInfoWidget, "this$0");
                TariffSettingsBinding binding = endUserDetailsInfoWidget.binding;
                final ConstraintLayout footerLayout = binding.footerLayout;
                final ImageView        helpImage    = binding.helpImage;
                // A hidden footer expands and its icon rotates open; a visible or
                // INVISIBLE one collapses and the icon rotates back.
                if (footerLayout.getVisibility() == View.GONE) {
                    Intrinsics.checkNotNullExpressionValue(footerLayout, "binding.widgetEndUserNotificationInfoContainer");
                    ViewAnimations.expand(footerLayout);
                    Intrinsics.checkNotNullExpressionValue(helpImage, "binding.widgetEndUserNotificationInfoOpenIv");
                    ViewAnimations.rotateOpen(helpImage);
                    return;
                }

                Intrinsics.checkNotNullExpressionValue(footerLayout, "binding.widgetEndUserNotificationInfoContainer");
                ViewAnimations.collapse(footerLayout);
                Intrinsics.checkNotNullExpressionValue(helpImage, "binding.widgetEndUserNotificationInfoOpenIv");
                ViewAnimations.rotateClosed(helpImage);
                return;

            case 2:
                InputWithRightButtonWidget inputWithRightButtonWidget = (InputWithRightButtonWidget) this.target;
                ((ClipboardManager) inputWithRightButtonWidget.copyIcon.getContext().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Token", inputWithRightButtonWidget.inputField.getText().toString()));
                return;

            case 3:
                DateTimeInputWidget dateTimeInputWidget = (DateTimeInputWidget) this.target;
                // The info dialog is chosen by the key of the widget's field2.
                String value = dateTimeInputWidget.field2.key;
                dateTimeInputWidget.showInfoDialog(value);
                return;

            case 4:
                NumberInputField numberInputField = (NumberInputField) this.target;
                int i3 = OffsetControlDialog.DEFAULT_ARG;
                String key = numberInputField.field.key;
                // The dialog is built before the context check, so when no activity is found it is
                // simply never shown.
                DialogFragment dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, key);
                // Hilt view contexts are unwrapped to their base before use. An unwrapped context
                // that is not a FragmentActivity ends the click without showing the dialog.
                boolean wrapped = numberInputField.getContext() instanceof ViewComponentManager.FragmentContextWrapper;
                Context context = numberInputField.getContext();
                if (wrapped) {
                    // The base context is cast to FragmentActivity below without a further check,
                    // so the Hilt wrapper must sit on an activity of that type.
                    context = ((ViewComponentManager.FragmentContextWrapper) context).getBaseContext();
                } else if (!(context instanceof FragmentActivity)) {
                    return;
                }

                // Shown through the activity's support fragment manager, tagged with the simple
                // name OffsetControlDialog.
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                return;

            case 5:
                final ErrorDescriptionDialog errorDescriptionDialog = (ErrorDescriptionDialog) this.target;
                final int                    defaultValue       = ErrorDescriptionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(errorDescriptionDialog, "this$0");
                // Closing uses dismiss, the same call as the settings branch.
                errorDescriptionDialog.dismiss();
                return;

            default:
                // Reached by any type other than 0 to 5, including negatives.
                final HeatPumpSettingsDialog settingsDialog = (HeatPumpSettingsDialog) this.target;
                final int                             defaultFlag     = HeatPumpSettingsDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingsDialog, "this$0");
                settingsDialog.dismiss();
        }
    }
}
