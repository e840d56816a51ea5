/*
 * Bridges the activity's context-available callback to Hilt. It reads the activity's generated
 * component, casts it to the injector entry point and injects the activity as an
 * AddDeviceActivity.
 */
package app.ui.adddevice;

import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the activity through Hilt the first time its context becomes available.
 */
public final class AddDeviceInjectionDelegate implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public AddDeviceInjectionDelegate(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // The flag is set before injecting, so any later context callback on the same activity
        // skips a second injection.
        if (!activity.injected) {
            activity.injected = true;
            ((AddDeviceActivityInjector) activity.generatedComponent()).inject((AddDeviceActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
