/*
 * Kotlin one-argument callback handed to LanguageAdapter by LanguageDialog. On a pick, it writes
 * the DisplayLanguage into the languageWidget of the RegistrationFragment, reached through the
 * dialog's CallbackDispatcher listener. It then dismisses the dialog and returns Unit.
 */
package app.ui.dialogs;

import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;

import app.callbacks.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import app.registration.RegistrationFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LanguagePickListener extends Lambda implements Function1 {


    public final LanguageDialog fragment;


    public LanguagePickListener(LanguageDialog languageDialog) {
        super(1);

        this.fragment = languageDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        DisplayLanguage displayLanguage = (DisplayLanguage) obj;

        Intrinsics.checkNotNullParameter(displayLanguage, "language");

        LanguageDialog dialog = this.fragment;
        LanguageDialog.LanguageSelectionListener languageSelectionListener = dialog.listener;

        if (languageSelectionListener != null) {
            // A listener that is not a CallbackDispatcher whose target is a RegistrationFragment
            // raises ClassCastException here.
            RegistrationFragment registrationFragment = (RegistrationFragment) ((CallbackDispatcher) languageSelectionListener).target;
            registrationFragment.languageWidget.setLanguage(displayLanguage);
        }


        // The dialog is dismissed whether or not a listener was set.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
