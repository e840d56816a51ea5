/*
 * Hilt entry point installed in the fragment component. Hilt calls injectComparisonFragment to
 * fill the comparison fragment's injected members.
 */
package comparison;

import app.comparison.ComparisonFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ComparisonFragment.class)
@GeneratedEntryPoint
public interface ComparisonFragmentInjector {
    void injectComparisonFragment(ComparisonFragment comparisonFragment);
}
