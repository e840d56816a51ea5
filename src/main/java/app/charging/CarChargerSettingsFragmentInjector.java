/*
 * Hilt entry point, installed in the fragment component, through which CarChargerSettingsFragment
 * receives its injected dependencies.
 */
package app.charging;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = CarChargerSettingsFragment.class
)
@GeneratedEntryPoint
public interface CarChargerSettingsFragmentInjector {
    void inject(CarChargerSettingsFragment fragment);
}
