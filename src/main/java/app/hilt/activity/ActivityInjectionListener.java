/*
 * Injects a LoginActivity once its context becomes available. HiltActivityBase registers this
 * listener in its constructor, and the shared injected flag keeps a repeated callback from
 * injecting twice.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ActivityInjectionListener(HiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase hiltActivityBase = this.activity;
        // The cast to LoginActivity means only a LoginActivity may extend HiltActivityBase.
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            ((LoginActivityEntryPoint) hiltActivityBase.generatedComponent()).inject((LoginActivity) UnsafeCasts.unsafeCast(hiltActivityBase));
        }
    }
}
