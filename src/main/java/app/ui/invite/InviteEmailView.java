/*
 * View contract for the invite screen, adding a dismiss callback to BaseView.
 */
package app.ui.invite;

import app.base.BaseView;

public interface InviteEmailView extends BaseView {
    void onDismiss();
}
