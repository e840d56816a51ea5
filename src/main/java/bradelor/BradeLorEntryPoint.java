/*
 * Hilt entry point in the fragment component; CompaniesBaseFragment casts its component to this
 * type to inject BradeLorFragment.
 */
package bradelor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BradeLorFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface BradeLorEntryPoint {
  void inject(BradeLorFragment fragment);
}
