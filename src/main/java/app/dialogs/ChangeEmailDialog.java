/*
 * A dialog fragment that inflates an email-editing layout, forces every character typed into its
 * field to lower case, and hands its cancel and save clicks to dispatcher objects built with the
 * fragment itself. In onStart it makes the window background transparent and sets the window width
 * to a fraction of the screen width, read from a dimension resource, while the height wraps its
 * content. The listener and edit text are public fields, so code outside the class can reach them.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.drasadex.OnClickDispatcher;
import app.selectcar.ClickDispatcher2;

import com.fenlerel.solarmangerenduser.helion.R;

public final class ChangeEmailDialog extends DialogFragment {

    public interface EmailSaveListener {
        void onEmailSaved(String newEmail);
    }

    public EmailSaveListener listener;
    public EditText emailEditText;

    public static final int ZERO_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_change_email, container, false);
        emailEditText = view.findViewById(R.id.change_email_et);
        view.findViewById(R.id.change_email_cancel_btn).setOnClickListener(new ClickDispatcher2(21, this));
        view.findViewById(R.id.change_email_save_btn).setOnClickListener(new OnClickDispatcher(19, this));
        // setFilters replaces any filters the layout declared, so the lower-case filter is the
        // only one on this field.
        this.emailEditText.setFilters(new InputFilter[]{new LowerCaseInputFilter()});
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background is drawn.
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            }
        }
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                TypedValue coef = new TypedValue();
                // Passing true resolves resource references, so the float coefficient itself lands
                // in coef.
                getResources().getValue(R.dimen.alert_dialog_width_coef, coef, true);
                // Example: widthPixels 1080 and a coefficient of 0.9 give 972 pixels, and the cast
                // truncates any fraction. The -2 is WRAP_CONTENT for the height.
                window.setLayout((int) (((float) getResources().getDisplayMetrics().widthPixels) * coef.getFloat()), -2);
            }
        }
    }
}
