/*
 * Shows the list of invited users and routes per-row actions. onCreateView binds the views, shows
 * or hides the invite button from the presenter's authorization, sets up a vertical list with its
 * adapter, and then asks the presenter to load. The presenter answers through showViewers, which
 * toggles the empty-state views and hands the list to the adapter. A row action opens
 * MoreActionsDialog; its listener either opens DeleteInvitedUserDialog wired to
 * CancelInviteCallback, or passes a resend to the host activity. onDismissed reloads the list.
 */
package app.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteInvitedUserDialog;
import app.dialog.MoreActionsDialog;
import app.selectcar.ClickDispatcher2;
import app.ui.callbacks.DismissListener;
import app.ui.callbacks.ViewerActionListener;
import app.viewer.ui.ViewerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class InvitedUsersFragment extends BaseHiltFragment<InvitedUsersPresenter> implements InvitedUsersView, ViewerAdapter.ViewerActionListener, DismissListener {
    public static final int DEFAULT_INDEX = 0;
    public ViewerAdapter viewerAdapter;
    public TextView emptyListDescriptionTv;
    public ImageView emptyListPointIv;
    public FloatingActionButton inviteUserBtn;
    /**
     * The host activity, set in onAttach; it receives resend-invite selections from the row menu.
     */
    public ViewerActionListener actionsListener;
    public RecyclerView invitedUsersRv;
    public ConstraintLayout backgroundCl;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host activity must implement ViewerActionListener, or this cast throws
        // ClassCastException.
        if (getActivity() != null) {
            actionsListener = (ViewerActionListener) getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invited_users, container, false);
        View viewById = view.findViewById(R.id.invited_users_rv);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.invited_users_rv)");
        invitedUsersRv = (RecyclerView) viewById;
        View viewById2 = view.findViewById(R.id.invite_user_btn);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.invite_user_btn)");
        inviteUserBtn = (FloatingActionButton) viewById2;
        View viewById3 = view.findViewById(R.id.invited_users_empty_list_description_tv);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.i…mpty_list_description_tv)");
        emptyListDescriptionTv = (TextView) viewById3;
        View viewById4 = view.findViewById(R.id.invited_users_empty_list_point_to_iv);
        Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.i…s_empty_list_point_to_iv)");
        emptyListPointIv = (ImageView) viewById4;
        View viewById5 = view.findViewById(R.id.fragment_invited_users_cl);
        Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.fragment_invited_users_cl)");
        backgroundCl = (ConstraintLayout) viewById5;
        ActivityLayoutHelper.applyBackground(getActivity(), backgroundCl);
        InvitedUsersPresenter invitedUsersPresenter = presenter;
        // An authorized presenter hides the invite button. An unauthorized presenter, or no
        // presenter at all, shows it.
        if (invitedUsersPresenter != null && invitedUsersPresenter.isAuthorized()) {
            inviteUserBtn.hide();
        } else {
            inviteUserBtn.show();
        }
        InvitedUsersPresenter invitedUsersPresenter2 = presenter;
        // The adapter gets the same authorization flag, with false when there is no presenter, so
        // rows agree with the button state.
        viewerAdapter = new ViewerAdapter(this, invitedUsersPresenter2 != null ? invitedUsersPresenter2.isAuthorized() : false);
        invitedUsersRv.setAdapter(viewerAdapter);
        getContext();
        // getContext returns the component-aware wrapper from BaseHiltFragment, not the raw host
        // context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        invitedUsersRv.setLayoutManager(layoutManager);
        inviteUserBtn.setOnClickListener(new ClickDispatcher2(15, this));
        InvitedUsersPresenter invitedUsersPresenter3 = presenter;
        if (invitedUsersPresenter3 != null) {
            // Loading is triggered only after every view is bound, because showViewers
            // dereferences the empty-state views and the adapter.
            invitedUsersPresenter3.loadViewers();
        }
        return view;
    }

    @Override // app.invite.InvitedUsersView
    public final void showViewers(List<? extends Viewer> list) {
        // An empty list makes the description and pointer image VISIBLE; any non-empty list, for
        // example 3 viewers, sets both to GONE. If showViewers runs before onCreateView, the null
        // checks throw instead.
        if (list.isEmpty()) {
            View view = emptyListDescriptionTv;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyListDescriptionTv");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            View view2 = emptyListPointIv;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyListPointIv");
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
        } else {
            View view3 = emptyListDescriptionTv;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyListDescriptionTv");
                throw null;
            }
            view3.setVisibility(View.GONE);
            View view4 = emptyListPointIv;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyListPointIv");
                throw null;
            }
            view4.setVisibility(View.GONE);
        }
        ViewerAdapter viewerAdapter2 = viewerAdapter;
        if (viewerAdapter2 != null) {
            // The adapter keeps this list reference directly, and the whole list is then redrawn
            // rather than updated per row.
            viewerAdapter2.viewers = list;
            viewerAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewerChanged(final Viewer item, int[] offset) {
        MoreActionsDialog.MoreActionsListener moreActionsListener = new MoreActionsDialog.MoreActionsListener() {
            @Override // app.dialog.MoreActionsDialog.MoreActionsListener
            public void onDeleteUser() {
                InvitedUsersFragment invitedUsersFragment = InvitedUsersFragment.this;
                Viewer viewer = item;
                invitedUsersFragment.getClass();
                Intrinsics.checkNotNullParameter(viewer, "item");
                String viewerId = viewer.getId();
                Intrinsics.checkNotNullExpressionValue(viewerId, "item.id");
                DeleteInvitedUserDialog cancelInviteDialog = new DeleteInvitedUserDialog();
                // With no host activity the delete dialog is never shown, though its listener is
                // still assigned below.
                FragmentActivity activity = invitedUsersFragment.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Shown on the activity's support fragment manager and tagged with the
                        // dialog's simple class name.
                        cancelInviteDialog.show(fragmentManager, Reflection.getOrCreateKotlinClass(DeleteInvitedUserDialog.class).getSimpleName());
                    }
                }
                // Confirming the dialog reaches CancelInviteCallback, which passes this viewer's
                // id to the presenter's cancelInvite.
                cancelInviteDialog.listener = new CancelInviteCallback(InvitedUsersFragment.this, viewerId);
            }

            @Override // app.dialog.MoreActionsDialog.MoreActionsListener
            public void onEditUser() {
            }

            @Override // app.dialog.MoreActionsDialog.MoreActionsListener
            public void onResendInvite() {
                InvitedUsersFragment invitedUsersFragment = InvitedUsersFragment.this;
                Viewer viewer = item;
                invitedUsersFragment.getClass();
                Intrinsics.checkNotNullParameter(viewer, "item");
                ViewerActionListener viewerSelectionListener = invitedUsersFragment.actionsListener;
                if (viewerSelectionListener != null) {
                    // A resend is not handled here; the viewer and this fragment are passed to the
                    // host activity, if one was attached.
                    viewerSelectionListener.onViewerSelected(viewer, invitedUsersFragment);
                }
            }
        };
        MoreActionsDialog moreActionsDialog = new MoreActionsDialog();
        moreActionsDialog.offsets = offset;
        moreActionsDialog.deleteDialog = moreActionsListener;
        // Unlike the delete dialog, this menu is shown on the child fragment manager, tagged with
        // its simple class name.
        moreActionsDialog.show(getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MoreActionsDialog.class).getSimpleName());
    }

    @Override // app.ui.callbacks.DismissListener
    public final void onDismissed() {
        // Any dismissal callback reloads the viewer list from the presenter, if one is set.
        InvitedUsersPresenter invitedUsersPresenter = presenter;
        if (invitedUsersPresenter != null) {
            invitedUsersPresenter.loadViewers();
        }
    }
}
