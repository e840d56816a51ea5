/*
 * Runs member injection for a BaseInjectActivity once, when its context becomes available, by
 * casting its generated component to MainActivityEntryPoint.
 */
package app.inject;

import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseInjectActivity activity;

    public MainActivityInjector(final BaseInjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The flag is set before injecting, so later callbacks do nothing. The host must really be
        // a MainActivity, or the cast throws.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityEntryPoint) activity.generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(activity));
        }
    }

}
