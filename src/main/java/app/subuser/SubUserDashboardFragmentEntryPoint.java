/*
 * Hilt entry point in the fragment component. HiltBaseFragment casts its generated component to
 * this type and calls inject once, on first attach.
 */
package app.subuser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SubUserDashboardFragment.class)
@GeneratedEntryPoint
public interface SubUserDashboardFragmentEntryPoint {
    void inject(SubUserDashboardFragment subUserDashboardFragment);
}
