/*
 * View contract for the edit screen, adding only a way to close it after a save.
 */
package invitedusers.permission;

import app.base.BaseView;

public interface InvitedUserEditView extends BaseView {
    public void navigateBack();
}
