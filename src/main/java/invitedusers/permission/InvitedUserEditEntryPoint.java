/*
 * Entry point in the fragment component; HiltBaseFragment casts its generated component to this
 * interface and calls injectFragment once per attach.
 */
package invitedusers.permission;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = InvitedUserEditFragment.class)
@GeneratedEntryPoint
public interface InvitedUserEditEntryPoint {
    void injectFragment(InvitedUserEditFragment invitedUserEditFragment);
}
