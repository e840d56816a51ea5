package invitedusers;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.Viewer;

import java.util.List;

public interface InvitedUsersView extends BaseView {
    /**
     * An empty list is allowed and shows the empty-list hint.
     */
    void showViewers(List<? extends Viewer> viewers);

    /**
     * Called when the presenter reports that an invitation was sent again.
     */
    void showInvitationResent();
}
