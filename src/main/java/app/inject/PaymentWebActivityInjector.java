/*
 * A listener that, the first time the activity's context becomes available, marks the activity as
 * injected and fetches its generated component as a PaymentWebEntryPoint to run injection.
 */
package app.inject;

import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class PaymentWebActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final PaymentBaseActivity activity;

    public PaymentWebActivityInjector(final PaymentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The flag is set before the inject call, so later context callbacks skip it. Both casts
        // throw if the component or the activity does not have the expected type.
        if (!activity.injected) {
            activity.injected = true;
            PaymentWebEntryPoint injector = ((PaymentWebEntryPoint) activity.generatedComponent());
            PaymentWebActivity paymentWebActivity = (PaymentWebActivity) UnsafeCasts.unsafeCast(activity);
            injector.inject();
        }
    }
}
