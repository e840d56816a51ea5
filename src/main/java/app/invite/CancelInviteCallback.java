/*
 * Confirmation handler for the delete-invite dialog: on confirm it asks the fragment's current
 * presenter to cancel the invite for the viewer id captured at construction.
 */
package app.invite;

import app.dialog.DeleteInvitedUserDialog;

public final class CancelInviteCallback implements DeleteInvitedUserDialog.OnConfirmListener {
    public final InvitedUsersFragment fragment;
    public final String viewerId;

    public CancelInviteCallback(InvitedUsersFragment fragment, String viewerId) {
        this.fragment = fragment;
        this.viewerId = viewerId;
    }

    @Override
    public final void onConfirm() {
        int defaultIndex = InvitedUsersFragment.DEFAULT_INDEX;
        InvitedUsersPresenter invitedUsersPresenter = this.fragment.presenter;
        // If the fragment has no presenter at confirm time, confirming does nothing.
        if (invitedUsersPresenter != null) {
            invitedUsersPresenter.cancelInvite(this.viewerId);
        }
    }
}
