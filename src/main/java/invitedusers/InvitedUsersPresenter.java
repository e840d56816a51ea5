package invitedusers;

import app.base.BasePresenterContract;

public interface InvitedUsersPresenter extends BasePresenterContract {
    /**
     * Loads the viewer list and reports it through showViewers.
     */
    void fetchViewers();

    /**
     * Invites a viewer by email address.
     */
    void inviteViewer(String email);

    /**
     * Acts on one viewer, given its id.
     */
    void resendInvitation(String viewerId);
}
