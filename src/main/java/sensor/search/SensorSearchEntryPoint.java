/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase casts the generated
 * component to it and calls inject on the first attach.
 */
package sensor.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = SensorSearchFragment.class
)
@GeneratedEntryPoint
public interface SensorSearchEntryPoint {
   void inject(SensorSearchFragment fragment);
}
