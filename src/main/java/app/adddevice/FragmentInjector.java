/*
 * Hilt entry point on the fragment component; HiltFragment casts its generated component to this
 * type and calls inject to fill AddDeviceFragment members.
 */
package app.adddevice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddDeviceFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentInjector {
  void inject(AddDeviceFragment addDeviceFragment);
}
