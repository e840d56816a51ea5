/*
 * Context-available listener that injects the activity through the SplashEntryPoint obtained from
 * its generated component.
 */
package app.splash;

import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

// Hilt generated injection helper class that will be used to inject
// dependencies in SplashActivity
public final class SplashActivityInjector implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public SplashActivityInjector(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        HiltBaseActivity activity = this.activity;
        // The flag is set before injecting, so injection happens at most once even if the context
        // becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            ((SplashEntryPoint) activity.generatedComponent()).injectSplash(
                    (SplashActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
