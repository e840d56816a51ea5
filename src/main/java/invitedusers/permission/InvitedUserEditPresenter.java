/*
 * Presenter contract for the edit screen: stores a chosen permission for a user's email.
 */
package invitedusers.permission;

import app.base.BasePresenterContract;

public interface InvitedUserEditPresenter extends BasePresenterContract {
    public void savePermission(String selectedPermission, String userEmail);
}
