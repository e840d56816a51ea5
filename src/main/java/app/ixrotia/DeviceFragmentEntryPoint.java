/*
 * Hilt entry point installed in the fragment component, through which the base class injects an
 * AddInverterFragment's dependencies once on attach.
 */
package app.ixrotia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AddInverterFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DeviceFragmentEntryPoint {
    void injectFragment(AddInverterFragment fragment);
}
