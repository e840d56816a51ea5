/*
 * Injects the edit sensor activity's fields once its context becomes available, casting the
 * activity's generated Hilt component to EditSensorEntryPoint.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class EditSensorInjector
implements OnContextAvailableListener {
    public final BaseInjectActivity activity;

    public EditSensorInjector(BaseInjectActivity baseInjectActivity) {
        this.activity = baseInjectActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        BaseInjectActivity baseInjectActivity = this.activity;
        // The flag is set before the injection call, so each later callback on the same activity
        // returns here without injecting again.
        if (baseInjectActivity.injected) return;
        baseInjectActivity.injected = true;
        ((EditSensorEntryPoint)baseInjectActivity.generatedComponent()).injectInto((EditSensorActivity)UnsafeCasts.unsafeCast(baseInjectActivity));
    }
}
