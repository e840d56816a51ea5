package app.splash;

import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import dagger.hilt.internal.UnsafeCasts;

import listeners.ContextAvailableListener;

// Hilt generated injection helper class that will be used to inject
// dependencies in SplashActivity
public final class SplashActivityInjector implements ContextAvailableListener {
    public final HiltBaseActivity activity;

    public SplashActivityInjector(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        HiltBaseActivity activity = this.activity;
        // The flag is set before injecting, so a repeated context-available callback injects this
        // activity only once.
        if (!activity.injected) {
            activity.injected = true;
            ((SplashEntryPoint) activity.generatedComponent()).injectSplash(
                    (SplashActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
