/*
 * Hilt entry point installed in the fragment component. HiltFragment calls inject once per
 * instance to supply SensorsFragment's dependencies.
 */
package app.sensors;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SensorsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SensorsFragmentEntryPoint {
  void inject(SensorsFragment fragment);
}
