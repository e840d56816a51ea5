/*
 * Holds the seven views of the end-user dashboard toolbar as public final fields. The views come
 * in through the constructor and cannot be swapped afterwards, so a binding describes one inflated
 * toolbar for its whole life.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the viewer's end-user dashboard toolbar that DashboardToolbar2 updates.
 */
public final class ToolbarEndUserDashboardBinding {

    public final ImageView toolbarEndUserBellIconIv;

    public final TextView toolbarEndUserDetailAccessTv;

    public final ImageView toolbarEndUserDetailBackIv;

    public final TextView toolbarEndUserDetailEmailTv;

    public final TextView toolbarEndUserDetailNameTv;

    public final ImageView toolbarEndUserSettingIv;

    public final ImageView toolbarEnduserNotificationsCountIv;

    /**
     * Parameters map to fields by position. Several of them share a type, so passing accessText
     * and emailText the other way round still compiles, but each text then lands in the wrong
     * view.
     */
    public ToolbarEndUserDashboardBinding(ImageView bellIcon, TextView accessText, ImageView backIcon, TextView emailText,
                                          TextView nameText, ImageView settingIcon, ImageView notificationsCountIcon) {
        this.toolbarEndUserBellIconIv = bellIcon;
        this.toolbarEndUserDetailAccessTv = accessText;
        this.toolbarEndUserDetailBackIv = backIcon;
        this.toolbarEndUserDetailEmailTv = emailText;
        this.toolbarEndUserDetailNameTv = nameText;
        this.toolbarEndUserSettingIv = settingIcon;
        this.toolbarEnduserNotificationsCountIv = notificationsCountIcon;
    }
}
