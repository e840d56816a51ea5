package app.ui.invite;

import app.base.BasePresenterContract;

/**
 * Presenter-side contract of the invite screen, implemented by InviteUsersPresenter.
 */
public interface InviteUsersView extends BasePresenterContract {
    void sendInvite(String email, String firstName, String lastName);
}
