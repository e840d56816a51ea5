package app.evtazo;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by ComponentActivityBase's constructor; onContextAvailable performs Hilt member injection
 * of SwitchingTimesActivity.
 */
public final class SwitchingTimesActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ComponentActivityBase activity;

    public SwitchingTimesActivityInjector(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    // Injects the activity once, as soon as its context is available.
    @Override
    public final void onContextAvailable(android.content.Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        if (componentActivityBase.injected) {
            return;
        }
        // Set before inject, so a repeated call returns early instead of injecting twice.
        componentActivityBase.injected = true;
        ((SwitchingTimesActivityEntryPoint) componentActivityBase.generatedComponent()).inject((SwitchingTimesActivity) UnsafeCasts.unsafeCast(componentActivityBase));
    }
}
