/*
 * Hilt entry point, installed in the fragment component, through which BaseHiltFragment injects
 * InvitedUsersFragment's members on its first attach.
 */
package app.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = InvitedUsersFragment.class)
public interface InvitedUsersEntryPoint {
    void inject(InvitedUsersFragment invitedUsersFragment);
}
