/*
 * Bridges the confirmation dialog to the presenter: the fragment creates one for each tapped
 * viewer, keeping that viewer's id.
 */
package invitedusers;

import app.dialog.DeleteInvitedUserDialog;

/**
 * Passes the confirmed viewer id on to the presenter.
 */
public final class ResendInvitationListener implements DeleteInvitedUserDialog.OnConfirmListener {

    public final InvitedUsersFragment fragment;
    public final String viewerId;

    public ResendInvitationListener(final InvitedUsersFragment fragment, String viewerId) {
        this.fragment = fragment;
        this.viewerId = viewerId;
    }

    @Override
    public void onConfirm() {
        // The presenter is read from the fragment when the user confirms.
        fragment.presenter.resendInvitation(viewerId);
    }
}
