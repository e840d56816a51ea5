/*
 * Hilt entry point in the fragment component; ComponentFragmentBase calls its inject once on
 * attach to fill DevicesFragment's injected members.
 */
package app.devices;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
@OriginatingElement(topLevelClass = DevicesFragment.class)
public interface DevicesFragmentEntryPoint {

    void inject(DevicesFragment object);
}
