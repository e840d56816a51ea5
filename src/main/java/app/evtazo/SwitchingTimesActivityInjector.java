package app.evtazo;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered through g5 by ComponentActivityBase's constructor; a() performs Hilt member injection
 * of SwitchingTimesActivity.
 */
public final class SwitchingTimesActivityInjector implements b.b_2 {
    public final ComponentActivityBase activity;

    public SwitchingTimesActivityInjector(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    // Injects the activity once, as soon as its context is available.
    @Override // b.b_2
    public final void a() {
        ComponentActivityBase componentActivityBase = this.activity;
        if (componentActivityBase.injected) {
            return;
        }
        // Set before inject, so a repeated call returns early instead of injecting twice.
        componentActivityBase.injected = true;
        ((SwitchingTimesActivityEntryPoint) componentActivityBase.generatedComponent()).inject((SwitchingTimesActivity) UnsafeCasts.unsafeCast(componentActivityBase));
    }
}
