/*
 * Hilt entry point installed in the FragmentComponent and tied to BatterySettingsFragment through
 * OriginatingElement. It declares a single no-argument inject method.
 */
package app.batterysettings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = BatterySettingsFragment.class
)
@GeneratedEntryPoint
public interface InjectionEntryPoint {
    void inject();
}
