/*
 * Keeps the fragment passed in; as a ClickableSpan it still draws in link color with an underline.
 */
package app.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable span whose click has no action.
 */
public final class HelpLinkSpan extends ClickableSpan {
    public final RegistrationFragment owner;

    public HelpLinkSpan(RegistrationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
