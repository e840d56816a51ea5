/*
 * Gathers the main menu's views into one object so callers work with fields, not id lookups. It
 * has no inflate method: the constructor takes every view and stores each as given without a null
 * check, and getRoot returns the CoordinatorLayout. Some field suffixes don't match their types,
 * e.g. documentationIv and invitedUsersIv are TextViews and profileLineTv is a LinearLayout, so go
 * by the declared types.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of main_fragment_dialog, the main menu: one row per entry, the badges of the documentation
 * and invited-users rows, and the divider lines.
 */
public final class MainFragmentDialogBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView cloudStatusTv;
    public final TextView documentationIv;
    public final LinearLayout documentationLine;
    public final ConstraintLayout documentationLt;
    public final TextView documentationTv;
    public final TextView invitedUsersIv;
    public final LinearLayout invitedUsersLine;
    public final ConstraintLayout invitedUsersLt;
    public final TextView invitedUsersTv;
    /**
     * licenseLayout, subscriptionLayout and supportLayout are LinearLayouts, while the
     * documentation and invited-users rows use ConstraintLayouts in their Lt fields.
     */
    public final LinearLayout licenseLayout;
    public final TextView licenseTv;
    public final TextView logOutTv;
    public final LinearLayout profileLineTv;
    public final TextView profileTv;
    public final LinearLayout subscriptionLayout;
    public final TextView subscriptionTv;
    public final LinearLayout supportLayout;
    public final TextView supportTv;

    /**
     * Parameters follow the field order one to one; with nineteen arguments of repeated types,
     * swapping two TextViews still compiles, so keep call sites in this order.
     */
    public MainFragmentDialogBinding(CoordinatorLayout rootView, TextView cloudStatusTv, TextView documentationIv,
                                     LinearLayout documentationLine, ConstraintLayout documentationLt,
                                     TextView documentationTv, TextView invitedUsersIv, LinearLayout invitedUsersLine,
                                     ConstraintLayout invitedUsersLt, TextView invitedUsersTv, LinearLayout licenseLayout,
                                     TextView licenseTv, TextView logOutTv, LinearLayout profileLineTv, TextView profileTv,
                                     LinearLayout subscriptionLayout, TextView subscriptionTv, LinearLayout supportLayout,
                                     TextView supportTv) {
        this.rootView = rootView;
        this.cloudStatusTv = cloudStatusTv;
        this.documentationIv = documentationIv;
        this.documentationLine = documentationLine;
        this.documentationLt = documentationLt;
        this.documentationTv = documentationTv;
        this.invitedUsersIv = invitedUsersIv;
        this.invitedUsersLine = invitedUsersLine;
        this.invitedUsersLt = invitedUsersLt;
        this.invitedUsersTv = invitedUsersTv;
        this.licenseLayout = licenseLayout;
        this.licenseTv = licenseTv;
        this.logOutTv = logOutTv;
        this.profileLineTv = profileLineTv;
        this.profileTv = profileTv;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionTv = subscriptionTv;
        this.supportLayout = supportLayout;
        this.supportTv = supportTv;
    }

    /**
     * Narrows the return type to CoordinatorLayout so callers get the concrete root without a
     * cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
