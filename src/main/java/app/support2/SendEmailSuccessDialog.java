/*
 * Shows an untitled, full-width confirmation dialog from dialog_send_email_success. Its thank-you
 * button is wired to a SwitchingClickListener that holds this dialog.
 */
package app.support2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;

import app.common.SwitchingClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SendEmailSuccessDialog extends DialogFragment {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog itself is built, for
        // STYLE_NO_TITLE and DialogFullWidth to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullWidth);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_send_email_success, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that the button exists. A layout lacking thankYouBtn would make
        // findViewById return null and throw here.
        view.findViewById(R.id.thankYouBtn).setOnClickListener(new SwitchingClickListener(9, this));
    }
}
