/*
 * View contract the presenter drives to display invited viewers; loading-state methods such as
 * showLoading come from BaseView.
 */
package app.invite;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.Viewer;

import java.util.List;

public interface InvitedUsersView extends BaseView {

    void showViewers(List<? extends Viewer> viewerList);
}
