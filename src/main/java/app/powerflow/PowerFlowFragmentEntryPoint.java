/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * HiltPresenterFragment injects a PowerFlowFragment.
 */
package app.powerflow;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PowerFlowFragment.class)
public interface PowerFlowFragmentEntryPoint {
  void injectFragment(PowerFlowFragment powerFlowFragment);
}
