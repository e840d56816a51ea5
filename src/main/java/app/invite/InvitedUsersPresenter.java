/*
 * Presenter contract for the invited-users screen: load the viewer list, and cancel one invite by
 * viewer id.
 */
package app.invite;

import app.base.BasePresenterContract;

public interface InvitedUsersPresenter extends BasePresenterContract {

    void loadViewers();

    void cancelInvite(String viewerId);
}
