/*
 * Hilt entry point in the fragment component that declares how Hilt injects a DashboardFragment;
 * Hilt generates the implementation from these annotations.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DashboardFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DashboardFragmentInjector {
  void inject(
      DashboardFragment dashboardFragment);
}
