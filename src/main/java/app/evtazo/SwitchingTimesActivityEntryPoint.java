/*
 * Hilt entry point in the activity component; SwitchingTimesActivityInjector calls inject once the
 * activity's context is available to fill its members.
 */
package app.evtazo;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = SwitchingTimesActivity.class)
public interface SwitchingTimesActivityEntryPoint {

    void inject(SwitchingTimesActivity object);
}
