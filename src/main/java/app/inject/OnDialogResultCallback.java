/*
 * Error-dialog listener that, on retry, passes its stored Boolean back to the payment presenter's
 * setOnline, so the call repeats with the same value.
 */
package app.inject;

import app.ui.error.ErrorDialogFragment;

public final class OnDialogResultCallback implements ErrorDialogFragment.Listener {

    public final PaymentWebPresenter owner;

    public final Boolean value;

    public OnDialogResultCallback(final PaymentWebPresenter owner, final Boolean value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onRetry() {
        this.owner.setOnline(this.value);
    }
}
