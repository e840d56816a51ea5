/*
 * A lazy initializer that returns the host dialog's delete button, or null when the view is
 * absent. Because lazy caches its first result, a read made before view creation would keep null
 * for good.
 */
package app.dialogs;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteAccountDeleteButtonProvider extends Lambda implements Function0 {
    public final DeleteAccountDialog host;

    public DeleteAccountDeleteButtonProvider(DeleteAccountDialog dialog) {
        // Arity 0 matches Function0.
        super(0);
        this.host = dialog;
    }

    @Override
    public final Object invoke() {
        View host = this.host.getView();
        if (host == null) {
            return null;
        }
        // The cast gives callers a MaterialButton; they recolour its text.
        return (MaterialButton) host.findViewById(R.id.dialog_delete_account_delete_btn);
    }
}
