/*
 * Builds a bottom-sheet menu: it inflates the layout, checks that each required child view exists,
 * wraps the views in a binding, and then shapes the menu from the fragment arguments. The role,
 * subscription and license flags decide which rows stay visible. The file and invited-user counts
 * fill two badges. Each row gets its own click listener holding this fragment. If a required view
 * is not found, creation stops with an exception that names it.
 */
package app.inject;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;

import app.addcar.DispatchClickListener;
import app.adddevice.ClickHandler;
import app.adddevice.MultiClickListener;
import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import databinding.MainFragmentDialogBinding;
import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;

/**
 * Lifecycle order matters: onAttach stores the host, onCreateDialog builds the sheet, and
 * onCreateView fills the binding, so the fields are null until those have run.
 */
public final class MainFragmentDialog extends BottomSheetDialogFragment {

    /**
     * Null until onCreateView has found every required child view; after that, the listeners and
     * visibility rules work through it.
     */
    public MainFragmentDialogBinding binding;

    /**
     * The host activity viewed as a dashboard view; it stays null if the fragment was attached
     * without an activity.
     */
    public DashboardFragment.DashboardView dashboardView;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this.getTheme());
        // Sets the sheet's behavior as soon as the dialog is built, so the sheet opens straight
        // into that state; 3 is BottomSheetBehavior.STATE_EXPANDED, full height rather than the
        // peek height.
        dialog.getBehavior().setState(3);
        return dialog;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast assumes the host implements DashboardFragment.DashboardView; any other host
        // throws ClassCastException here.
        if (this.getActivity() != null) {
            this.dashboardView = (DashboardFragment.DashboardView) this.getActivity();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the dialog fragment places the returned root
        // itself.
        View view = inflater.inflate(R.layout.main_fragment_dialog, container, false);
        // i always holds the id of the view being looked up, so when a lookup returns null, the
        // error at the end names exactly that view.
        int i = R.id.cloud_status_tv;
        // Each lookup is nested inside the previous non-null check. The first view not found
        // therefore stops the chain, and control falls through to the throw.
        TextView cloudStatusTv = (TextView) ViewBindings.findChildViewById(view, R.id.cloud_status_tv);
        if (cloudStatusTv != null) {
            i = R.id.documentation_iv;
            TextView documentationIv = (TextView) ViewBindings.findChildViewById(view, R.id.documentation_iv);
            if (documentationIv != null) {
                i = R.id.documentation_line;
                LinearLayout documentationLineLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.documentation_line);
                if (documentationLineLayout != null) {
                    i = R.id.documentation_lt;
                    ConstraintLayout documentationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.documentation_lt);
                    if (documentationLayout != null) {
                        i = R.id.documentation_tv;
                        TextView documentationTv = (TextView) ViewBindings.findChildViewById(view, R.id.documentation_tv);
                        if (documentationTv != null) {
                            i = R.id.invited_users_iv;
                            TextView invitedUsersIv = (TextView) ViewBindings.findChildViewById(view, R.id.invited_users_iv);
                            if (invitedUsersIv != null) {
                                i = R.id.invited_users_line;
                                LinearLayout invitedUsersLineLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.invited_users_line);
                                if (invitedUsersLineLayout != null) {
                                    i = R.id.invited_users_lt;
                                    ConstraintLayout invitedUserLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.invited_users_lt);
                                    if (invitedUserLayout != null) {
                                        i = R.id.invited_users_tv;
                                        TextView invitedUsersTv = (TextView) ViewBindings.findChildViewById(view, R.id.invited_users_tv);
                                        if (invitedUsersTv != null) {
                                            i = R.id.license_layout;
                                            LinearLayout licenseLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.license_layout);
                                            if (licenseLayout != null) {
                                                i = R.id.license_tv;
                                                TextView licenseTv = (TextView) ViewBindings.findChildViewById(view, R.id.license_tv);
                                                if (licenseTv != null) {
                                                    i = R.id.log_out_tv;
                                                    TextView logOutTv = (TextView) ViewBindings.findChildViewById(view, R.id.log_out_tv);
                                                    if (logOutTv != null) {
                                                        i = R.id.profile_line_tv;
                                                        LinearLayout profileLineLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.profile_line_tv);
                                                        if (profileLineLayout != null) {
                                                            i = R.id.profile_tv;
                                                            TextView profileTv = (TextView) ViewBindings.findChildViewById(view, R.id.profile_tv);
                                                            if (profileTv != null) {
                                                                i = R.id.standard_bottom_sheet;
                                                                // This frame is only checked for presence; the
                                                                // binding built below does not take it as an
                                                                // argument.
                                                                FrameLayout standardBottomSheetLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.standard_bottom_sheet);
                                                                if (standardBottomSheetLayout != null) {
                                                                    i = R.id.subscription_layout;
                                                                    LinearLayout subscriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.subscription_layout);
                                                                    if (subscriptionLayout != null) {
                                                                        i = R.id.subscription_tv;
                                                                        TextView subscriptionTv = (TextView) ViewBindings.findChildViewById(view, R.id.subscription_tv);
                                                                        if (subscriptionTv != null) {
                                                                            i = R.id.support_layout;
                                                                            LinearLayout supportLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.support_layout);
                                                                            if (supportLayout != null) {
                                                                                i = R.id.support_tv;
                                                                                TextView supportTv = (TextView) ViewBindings.findChildViewById(view, R.id.support_tv);
                                                                                if (supportTv != null) {
                                                                                    // The inflated root must be a CoordinatorLayout, or
                                                                                    // this cast throws; the same object is the binding
                                                                                    // root and the view returned.
                                                                                    CoordinatorLayout fragmentBinding = (CoordinatorLayout) view;
                                                                                    // Arguments follow the binding constructor's
                                                                                    // declared order. Renaming or adding a layout id
                                                                                    // means changing both the lookup chain and this
                                                                                    // argument list.
                                                                                    MainFragmentDialogBinding feedbackFragmentBinding = new MainFragmentDialogBinding(
                                                                                            (CoordinatorLayout) view, cloudStatusTv, documentationIv, documentationLineLayout, documentationLayout,
                                                                                            documentationTv, invitedUsersIv, invitedUsersLineLayout, invitedUserLayout, invitedUsersTv, licenseLayout,
                                                                                            licenseTv, logOutTv, profileLineLayout, profileTv, subscriptionLayout, subscriptionTv, supportLayout,
                                                                                            supportTv
                                                                                    );
                                                                                    // Assigned before the arguments are read, so the
                                                                                    // binding exists even when the fragment has no
                                                                                    // arguments.
                                                                                    this.binding = feedbackFragmentBinding;
                                                                                    // With no arguments, all role handling and listener
                                                                                    // setup is skipped. The view is returned as
                                                                                    // inflated: every row keeps its layout visibility
                                                                                    // and none of them responds to clicks.
                                                                                    if (this.getArguments() != null) {
                                                                                        BaseBundle arguments = this.getArguments();
                                                                                        // Each value falls back to a default when its key is
                                                                                        // absent: null for the role name, 0 for both counts
                                                                                        // and false for both flags.
                                                                                        String roleName = arguments != null ? arguments.getString("main_fragment_dialog_is_ROLE") : null;
                                                                                        // AppUserRole.getUserRole decides how a null or
                                                                                        // unknown name maps. The switch further down needs a
                                                                                        // non-null result, because switching on a null enum
                                                                                        // throws NullPointerException.
                                                                                        AppUserRole appUserRole = AppUserRole.getUserRole(roleName);
                                                                                        arguments = this.getArguments();
                                                                                        // Used only for the documentation badge.
                                                                                        int uploadedFiles = arguments != null ? arguments.getInt("main_fragment_dialog_uploaded_files") : 0;
                                                                                        arguments = this.getArguments();
                                                                                        // Used only for the invited-users badge.
                                                                                        int invitedUserCount = arguments != null ? arguments.getInt("main_fragment_dialog_invited_users_count") : 0;
                                                                                        arguments = this.getArguments();
                                                                                        boolean hasSubscription = arguments != null ? arguments.getBoolean("main_fragment_dialog_has_subscription") : false;
                                                                                        arguments = this.getArguments();
                                                                                        // Read from the license-editable key. True shows the
                                                                                        // license row and, through the check below, hides
                                                                                        // the subscription row.
                                                                                        boolean clientLicense = arguments != null ? arguments.getBoolean("main_fragment_dialog_is_license_editable") : false;
                                                                                        // The subscription row is hidden when any one of
                                                                                        // five conditions holds. For example, a SUB_USER
                                                                                        // with hasSubscription true and a non-editable
                                                                                        // license keeps it, while the same user with an
                                                                                        // editable license loses it.
                                                                                        if (appUserRole == AppUserRole.DEMO || !hasSubscription || appUserRole == AppUserRole.VIEWER || appUserRole == AppUserRole.PROPERTY_MANAGEMENT || clientLicense) {
                                                                                            binding.subscriptionLayout.setVisibility(View.GONE);
                                                                                        }

                                                                                        // 0 and 8 are View.VISIBLE and View.GONE, so the
                                                                                        // license row shows exactly when the license is
                                                                                        // editable.
                                                                                        binding.licenseLayout.setVisibility(clientLicense ? 0 : 8);
                                                                                        // Support row: installer and demo roles always lose
                                                                                        // it. Every other role keeps it only when one of the
                                                                                        // two checked Oem values is current, though the role
                                                                                        // switch below can still change that.
                                                                                        if (appUserRole != AppUserRole.INSTALLER && appUserRole != AppUserRole.DEMO) {
                                                                                            if (!Oem.HELION.isCurrent() && !Oem.CKW.isCurrent()) {
                                                                                                binding.supportLayout.setVisibility(View.GONE);
                                                                                            }
                                                                                        } else {
                                                                                            // Reached for installer and demo roles. For
                                                                                            // installers this is the final support state; for
                                                                                            // demo users the switch hides even more rows.
                                                                                            binding.supportLayout.setVisibility(View.GONE);
                                                                                        }

                                                                                        // Listeners are attached only on this path. Each one
                                                                                        // holds this fragment, the numeric first arguments
                                                                                        // are passed to the listener constructors as they
                                                                                        // are, and only the profile listener also receives
                                                                                        // the resolved role.
                                                                                        binding.profileTv.setOnClickListener(new ClickHandler(1, this, appUserRole));
                                                                                        binding.cloudStatusTv.setOnClickListener(new MultiClickListener(7, this));
                                                                                        binding.logOutTv.setOnClickListener(new DispatchClickListener(7, this));
                                                                                        binding.supportTv.setOnClickListener(new ClickDispatcher(6, this));
                                                                                        binding.documentationTv.setOnClickListener(new ClickDispatcher2(6, this));
                                                                                        binding.invitedUsersTv.setOnClickListener(new OnClickDispatcher(5, this));
                                                                                        binding.subscriptionTv.setOnClickListener(new ClickActionListener(8, this));
                                                                                        // Fully qualified because another class with the
                                                                                        // same simple name is already imported for the
                                                                                        // invited-users row.
                                                                                        binding.licenseTv.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(5, this));
                                                                                        // A count above zero is shown as text, for example
                                                                                        // uploadedFiles 3 shows "3". Zero or a negative
                                                                                        // count sets the badge to INVISIBLE, which keeps its
                                                                                        // space so the row layout does not shift.
                                                                                        if (uploadedFiles > 0) {
                                                                                            binding.documentationIv.setVisibility(View.VISIBLE);
                                                                                            binding.documentationIv.setText(String.valueOf(uploadedFiles));
                                                                                        } else {
                                                                                            binding.documentationIv.setVisibility(View.INVISIBLE);
                                                                                        }

                                                                                        // Same rule for the invited-users badge: a count of
                                                                                        // 0 leaves it invisible but still taking up its
                                                                                        // space.
                                                                                        if (invitedUserCount > 0) {
                                                                                            binding.invitedUsersIv.setVisibility(View.VISIBLE);
                                                                                            binding.invitedUsersIv.setText(String.valueOf(invitedUserCount));
                                                                                        } else {
                                                                                            binding.invitedUsersIv.setVisibility(View.INVISIBLE);
                                                                                        }

                                                                                        // Role-specific trimming runs last, so it overrides
                                                                                        // the earlier support decision. Roles that reach
                                                                                        // default keep whatever the checks above set.
                                                                                        switch (appUserRole) {
                                                                                            case INSTALLER: {
                                                                                                // Installers lose only the profile row and its line
                                                                                                // layout; the rest of the menu keeps the earlier
                                                                                                // rules.
                                                                                                binding.profileTv.setVisibility(View.GONE);
                                                                                                binding.profileLineTv.setVisibility(View.GONE);
                                                                                                break;
                                                                                            }
                                                                                            case DEMO: {
                                                                                                // Demo users also lose the documentation,
                                                                                                // invited-users and profile rows with their lines,
                                                                                                // and the subscription and support rows were already
                                                                                                // hidden above, which leaves cloud status and log
                                                                                                // out among the visible rows.
                                                                                                binding.documentationLt.setVisibility(View.GONE);
                                                                                                binding.documentationLine.setVisibility(View.GONE);
                                                                                                binding.invitedUsersLt.setVisibility(View.GONE);
                                                                                                binding.invitedUsersLine.setVisibility(View.GONE);
                                                                                                binding.profileTv.setVisibility(View.GONE);
                                                                                                binding.profileLineTv.setVisibility(View.GONE);
                                                                                                break;
                                                                                            }
                                                                                            case VIEWER:
                                                                                            case PROPERTY_MANAGEMENT:
                                                                                            case SUB_USER: {
                                                                                                // These three roles lose the documentation and
                                                                                                // invited-users rows but keep profile.
                                                                                                binding.documentationLt.setVisibility(View.GONE);
                                                                                                binding.documentationLine.setVisibility(View.GONE);
                                                                                                binding.invitedUsersLt.setVisibility(View.GONE);
                                                                                                binding.documentationLine.setVisibility(View.GONE);
                                                                                                binding.invitedUsersLine.setVisibility(View.GONE);
                                                                                                // Support is reset here from a single Oem check. The
                                                                                                // earlier check kept support under either of two Oem
                                                                                                // values, but only this one keeps it now, so a
                                                                                                // viewer under the other value ends up without
                                                                                                // support.
                                                                                                if (Oem.CKW.isCurrent()) {
                                                                                                    binding.supportLayout.setVisibility(View.VISIBLE);
                                                                                                } else {
                                                                                                    binding.supportLayout.setVisibility(View.GONE);
                                                                                                }
                                                                                                break;
                                                                                            }
                                                                                            default:
                                                                                                break;
                                                                                        }
                                                                                    }

                                                                                    // Returned only when every required view was found;
                                                                                    // it is the same root the binding holds.
                                                                                    return fragmentBinding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever a lookup returned null. i still holds that view's id, so a layout
        // without the support text view gives "Missing required view with ID: " followed by its
        // full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
