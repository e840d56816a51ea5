/*
 * Entry point in the fragment component; HiltDashboardFragmentBase casts the component to it on
 * attach and calls inject to fill the members of EndUserDashboardFragment.
 */
package app.ui.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = EndUserDashboardFragment.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {
    void inject(EndUserDashboardFragment endUserDashboardFragment);
}
