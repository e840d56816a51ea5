/*
 * Hilt entry point in the fragment component; HiltFragment casts its component to this type and
 * calls inject with InvitedUsersFragment when it attaches.
 */
package app.invitedusers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = InvitedUsersFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface InvitedUsersFragmentComponent {
    void inject(InvitedUsersFragment fragment);
}
