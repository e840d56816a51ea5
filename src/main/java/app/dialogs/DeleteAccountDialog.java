/*
 * A delete-account confirmation dialog that holds the email the user must retype and the action
 * passed as its confirm step. Four lazy fields resolve the cancel button, delete button, email
 * field and its layout on first read. onViewCreated makes those first reads after the view exists,
 * so the cached values are the real views. Button clicks go to dispatcher objects built with the
 * fragment, and an EmailTextWatcher recolours the delete button as the typed text matches or stops
 * matching the stored email. onStart makes the window transparent and scales its width from the
 * screen width.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.drasadex.ClickActionListener;
import app.ui.adddevice.OnClickDispatcher;
import app.ui.userdetailed.ClearTokenAction;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountDialog extends DialogFragment {
    /**
     * EmailTextWatcher compares the whole typed text against this, exactly and case-sensitively.
     */
    public final String email;
    /**
     * The constructor accepts a ClearTokenAction and stores it as a no-argument Kotlin function.
     */
    public final Function0<Unit> onConfirm;
    public final Lazy cancelButton;
    public final Lazy deleteButton;
    public final Lazy emailField;
    public final Lazy emailLayout;
    public static final int ZERO_VALUE = 0;

    public DeleteAccountDialog(String str, ClearTokenAction initializer) {
        this.email = str;
        this.onConfirm = initializer;
        // Each lazy is only built here. No view lookup happens until getValue is first called.
        this.cancelButton = LazyKt.lazy(new DeleteAccountCancelButtonProvider(this));
        this.deleteButton = LazyKt.lazy(new DeleteAccountDeleteButtonProvider(this));
        this.emailField = LazyKt.lazy(new DeleteAccountEmailFieldProvider(this));
        this.emailLayout = LazyKt.lazy(new DeleteAccountEmailLayoutProvider(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This throws a NullPointerException naming "inflater" if a null inflater is passed.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_delete_account, viewGroup, false);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window = dialog2.getWindow()) != null) {
            TypedValue widthCoef = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, widthCoef, true);
            float coef = ((float) getResources().getDisplayMetrics().widthPixels) * widthCoef.getFloat();
            // The width is the screen width times the resource coefficient, truncated to an int.
            // The -2 makes the height wrap its content.
            window.setLayout((int) coef, -2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This is the first read of the lazy, made while the view exists, so the button found here
        // is the one cached for later reads.
        MaterialButton materialButton = (MaterialButton) this.cancelButton.getValue();
        if (materialButton != null) {
            materialButton.setOnClickListener(new ClickActionListener(22, this));
        }
        MaterialButton materialButton2 = (MaterialButton) this.deleteButton.getValue();
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new OnClickDispatcher(19, this));
        }

        EditText editText = (EditText) this.emailField.getValue();
        if (editText != null) {
            // Only the email field gets a watcher. The layout lazy is first read from inside that
            // watcher.
            editText.addTextChangedListener(new EmailTextWatcher(this));
        }
    }
}
