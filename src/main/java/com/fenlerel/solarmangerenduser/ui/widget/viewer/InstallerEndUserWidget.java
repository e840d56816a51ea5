/*
 * Card view that shows installer end-user counts as formatted text. Each setter wraps the count in
 * an HTML fragment, inserts it into a string resource and renders the result with Html.fromHtml.
 * For active, pending and deactivated counts, the fragment depends on the current Oem: EZEE gets
 * htmlBlackBold, RENNERGY gets an inline white bold font tag (active count only), and other Oems
 * get valueHtml. The new-user and total counts always use boldHtml.
 */
package com.fenlerel.solarmangerenduser.ui.widget.viewer;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

public class InstallerEndUserWidget extends ConstraintLayout {

    public TextView allUsersText;
    public TextView activeUsersText;
    public TextView pendingUsersText;
    public TextView deactivatedUsersText;
    public TextView newUsersText;

    public InstallerEndUserWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_end_users, this);

        allUsersText = view.findViewById(R.id.widget_end_user_all_users_tv);
        newUsersText = view.findViewById(R.id.widget_end_users_new_users_tv);
        activeUsersText = view.findViewById(R.id.widget_end_users_active_tv);
        pendingUsersText = view.findViewById(R.id.widget_end_users_pending_tv);
        deactivatedUsersText = view.findViewById(R.id.widget_end_users_deactivated_tv);
        ImageView showEndUsersIcon = view.findViewById(R.id.iv_show_end_users);
    }

    public void setActiveUsers(String text) {
        String usersCount;

        if (Oem.EZEE.isCurrent()){
            usersCount = getResources().getString(R.string.active_users, AppUtils.htmlBlackBold(getContext(), text));
        } else if (Oem.RENNERGY.isCurrent()) {
            // For RENNERGY the markup is built inline, so a count of 12 becomes <font
            // color="#FFFFFF"><b>12</b></font> before it is placed in the active_users template.
            usersCount = getResources().getString(R.string.active_users, "<font color=\"#FFFFFF\"><b>" + text + "</b></font>");
        } else {
            usersCount = getResources().getString(R.string.active_users, AppUtils.valueHtml(getContext(), text));
        }


        activeUsersText.setText(Html.fromHtml(usersCount));
    }

    public void setPendingUsers(String text) {
        String usersCount;

        if (Oem.EZEE.isCurrent()){
            usersCount = getResources().getString(R.string.pending_users, AppUtils.htmlBlackBold(getContext(), text));
        } else {
            usersCount = getResources().getString(R.string.pending_users, AppUtils.valueHtml(getContext(), text));
        }

        pendingUsersText.setText(Html.fromHtml(usersCount));
    }

    public void setDeactivatedUsers(String text) {
        String usersCount;

        if (Oem.EZEE.isCurrent()){
            usersCount = getResources().getString(R.string.deactivated_users, AppUtils.htmlBlackBold(getContext(), text));
        } else {
            usersCount = getResources().getString(R.string.deactivated_users, AppUtils.valueHtml(getContext(), text));
        }

        deactivatedUsersText.setText(Html.fromHtml(usersCount));
    }

    /**
     * The listener is set on the whole widget, so a tap anywhere on the card triggers it, not only
     * a tap on the icon.
     */
    public void setOnShowEndUsersClick(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    public void setNewLast7DaysUsers(String text) {

        // A plus sign and a space are prefixed before bolding, so text 5 shows as a bold "+ 5"
        // inside the last_7_days template.
        String usersCount = getResources().getString(R.string.last_7_days, AppUtils.boldHtml("+ " + text));
        newUsersText.setText(Html.fromHtml(usersCount));
    }

    public void setAllEndUsers(String text) {
        String usersCount = getResources().getString(R.string.count_end_users, AppUtils.boldHtml(text));
        allUsersText.setText(Html.fromHtml(usersCount));
    }

}
