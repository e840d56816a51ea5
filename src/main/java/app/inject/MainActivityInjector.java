package app.inject;

import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Runs MainActivity member injection through the Hilt activity component of the activity it wraps.
 */
public final class MainActivityInjector implements b.b_2 {

    public final BaseInjectActivity activity;

    public MainActivityInjector(final BaseInjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The flag is set before injecting, so repeat calls do nothing and injection runs at most
        // once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityEntryPoint) activity.generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(activity));
        }
    }

}
