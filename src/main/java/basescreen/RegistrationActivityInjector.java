/*
 * A context-available listener that asks the activity's generated Hilt component to inject it as
 * RegistrationActivity. The activity's injected flag keeps this to a single injection.
 */
package basescreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;

import dagger.hilt.internal.UnsafeCasts;
import hostactivity.HostActivityInjector;

/**
 * Injects RegistrationActivity once, when its context becomes available.
 */
public final class RegistrationActivityInjector implements OnContextAvailableListener {
    public final BaseRepository activity;

    public RegistrationActivityInjector(BaseRepository activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback skips injection even if the
        // first attempt threw.
        if (!activity.injected) {
            activity.injected = true;
            ((HostActivityInjector) activity.generatedComponent()).injectRegistrationActivity(
                    (RegistrationActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
