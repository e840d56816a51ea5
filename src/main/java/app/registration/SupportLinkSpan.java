/*
 * Stores the given fragment; as a ClickableSpan it still gets the default link color and
 * underline.
 */
package app.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable span whose click has no action.
 */
public final class SupportLinkSpan extends ClickableSpan {
    public final RegistrationFragment owner;

    public SupportLinkSpan(RegistrationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
