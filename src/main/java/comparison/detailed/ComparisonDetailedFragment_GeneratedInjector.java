/*
 * Entry point that HiltBaseFragment casts the generatedComponent() object to in onAttach, so the
 * fragment component can inject the fields of ComparisonDetailedFragment.
 */
package comparison.detailed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComparisonDetailedFragment.class
)
public interface ComparisonDetailedFragment_GeneratedInjector {
  void injectFragment(ComparisonDetailedFragment fragment);
}
