/*
 * Declares the injection entry point installed in Hilt's fragment component; BaseHiltFragment
 * casts its generated component to this type and calls inject once.
 */
package invitedusers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = InvitedUsersFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface InvitedUsersEntryPoint {
    void inject(InvitedUsersFragment invitedUsersFragment);
}
