package invitedusers;

import app.base.BasePresenterContract;

public interface InvitedUsersPresenter extends BasePresenterContract {
    /**
     * Loads the viewer list and reports it through showViewers.
     */
    void fetchViewers();

    /**
     * Sends the invitation to this email address again.
     */
    void inviteViewer(String email);

    /**
     * Removes the invitee with this id.
     */
    void resendInvitation(String viewerId);
}
