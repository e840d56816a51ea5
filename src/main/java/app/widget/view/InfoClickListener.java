/*
 * One click listener type shared by four kinds of target. The int type picks both the action and
 * the class the target is cast to, so a mismatched pair fails the cast. Type 0 expands or
 * collapses EndUserDetailsInfoWidget's details card, type 1 empties an
 * InputWithRightButtonWidget's field, and type 2 forwards a TextInputField's button action. Any
 * other value notifies and then dismisses a SystemStatusDialog.
 */
package app.widget.view;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.field.FormField;
import app.widget2.TextInputField;
import kotlin.jvm.internal.Intrinsics;
import app.ui.animation.ViewAnimations;
import app.ui.binding.TariffSettingsBinding;
import app.ui.dialogs.SystemStatusDialog;
import app.listeners.ButtonClickListener;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

public final class InfoClickListener implements View.OnClickListener {

    public final int               type;
    /**
     * Stored as Object and cast in onClick to the class the type calls for.
     */
    public final Object            target;

    public InfoClickListener(int i, Object obj) {
        this.type   = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                final EndUserDetailsInfoWidget endUserDetailsInfoWidget = (EndUserDetailsInfoWidget) this.target;
                int  i = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(endUserDetailsInfoWidget, "this$0");
                TariffSettingsBinding binding = endUserDetailsInfoWidget.binding;
                // The card and its badge icon move together: expanding pairs with rotateOpen, and
                // collapsing pairs with rotateClosed.
                final ConstraintLayout containerLayout = binding.cardLayout;
                final ImageView        infoIcon        = binding.badgeImage;
                // The same expand-or-collapse toggle as the notification footer.
                if (containerLayout.getVisibility() == View.GONE) {
                    Intrinsics.checkNotNullExpressionValue(containerLayout, "binding.widgetEndUserDetailsInfoOffsetContainer");
                    ViewAnimations.expand(containerLayout);
                    Intrinsics.checkNotNullExpressionValue(infoIcon, "binding.widgetEndUserDetailsInfoOpenOffsetIv");
                    ViewAnimations.rotateOpen(infoIcon);
                    return;
                }

                Intrinsics.checkNotNullExpressionValue(containerLayout, "binding.widgetEndUserDetailsInfoOffsetContainer");
                ViewAnimations.collapse(containerLayout);
                Intrinsics.checkNotNullExpressionValue(infoIcon, "binding.widgetEndUserDetailsInfoOpenOffsetIv");
                ViewAnimations.rotateClosed(infoIcon);
                return;
            case 1:
                InputWithRightButtonWidget inputWithRightButtonWidget = (InputWithRightButtonWidget) this.target;
                // Clears the text, then updates the widget's action buttons with the flags true,
                // false, false.
                inputWithRightButtonWidget.inputField.setText("");
                inputWithRightButtonWidget.setActionVisibility(true, false, false);
                return;

            case 2:
                TextInputField textInputField = (TextInputField) this.target;
                // Read at click time; without a listener the click is ignored.
                ButtonClickListener buttonClickListener = textInputField.buttonClickListener;
                if (buttonClickListener != null) {
                    FormField field = textInputField.field;
                    String key = field.key;
                    String action = field.getButton().action;
                    textInputField.getValue();
                    // Only the action string of the field's button reaches the listener.
                    buttonClickListener.onButtonClick(action);
                    return;
                }
                return;
            default:
                // Reached by any type other than 0, 1 or 2, including negatives.
                final SystemStatusDialog systemStatusDialog = (SystemStatusDialog) this.target;
                int                             j  = SystemStatusDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(systemStatusDialog, "this$0");
                SystemStatusDialog.SystemStatusListener systemStatusListener = systemStatusDialog.listener;
                // The listener runs before dismiss, while the dialog is still showing.
                if (systemStatusListener != null) systemStatusListener.onShowClicked();
                systemStatusDialog.dismiss();
        }
    }

}
