/*
 * Installed in the fragment component, so that component can be cast to it; its one method runs
 * member injection on the given DeviceTypeFragment.
 */
package devicetype;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that HiltDeviceTypeFragment casts its component to.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = DeviceTypeFragment.class)
@GeneratedEntryPoint
public interface DeviceTypeFragmentInjector {
    void injectDeviceTypeFragment(DeviceTypeFragment deviceTypeFragment);
}
