/*
 * onCreateView binds the views, wires a ViewerAdapter and asks the presenter for viewers, which
 * later arrive through showViewers. Tapping a viewer opens MoreActionsDialog, whose listener
 * routes each action. Delete opens a confirmation dialog whose ResendInvitationListener calls
 * presenter.resendInvitation. Edit goes to the host activity, and resend calls
 * presenter.inviteViewer, which ends in showInvitationResent and a dialog that closes itself.
 * onDismissed reloads the list.
 */
package invitedusers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteInvitedUserDialog;
import app.dialog.MoreActionsDialog;
import app.ui.adddevice.OnClickDispatcher;
import app.ui.callbacks.DismissListener;
import app.ui.callbacks.ViewerActionListener;
import app.viewer.ui.ViewerAdapter;
import ui.dialog.success.SuccessDialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * @see InvitedUsersPresenter
 * <p>
 * Shows the invited viewers as a list; if there are no viewers, shows the empty list hint.
 * <p>
 * Opens a dialog with actions for a viewer and offers a button for inviting a new viewer.
 */
@AndroidEntryPoint
public final class InvitedUsersFragment extends BaseHiltFragment<InvitedUsersPresenter> implements InvitedUsersView,
        ViewerAdapter.ViewerActionListener, DismissListener {

    public static final int DEFAULT_INDEX = 0;
    public FloatingActionButton inviteUserBtn;
    public RecyclerView invitedUsersRv;
    public TextView emptyListDescriptionTv;
    public ImageView emptyListPointIv;
    public ViewerAdapter viewersAdapter;
    /**
     * Set to the host activity in onAttach; it stays null when there is no activity, and
     * onEditUser then does nothing.
     */
    public ViewerActionListener listener;
    public ConstraintLayout backgroundLayout;

    public InvitedUsersFragment() {
        // default constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_invited_users, container, false);

        inviteUserBtn = view.findViewById(R.id.invite_user_btn);
        invitedUsersRv = view.findViewById(R.id.invited_users_rv);
        emptyListDescriptionTv = view.findViewById(R.id.invited_users_empty_list_description_tv);
        emptyListPointIv = view.findViewById(R.id.invited_users_empty_list_point_to_iv);
        backgroundLayout = view.findViewById(R.id.fragment_invited_users_cl);

        ActivityLayoutHelper.applyBackground(getActivity(), backgroundLayout);

        // The invite button is hidden when the presenter reports authorized and shown otherwise.
        if (presenter.isAuthorized()) {
            inviteUserBtn.hide();
        } else {
            inviteUserBtn.show();
        }

        boolean isAuthorized = presenter.isAuthorized();
        // The same authorization flag is passed to the adapter, so rows and button follow one
        // rule.
        viewersAdapter = new ViewerAdapter(this, isAuthorized);
        invitedUsersRv.setAdapter(viewersAdapter);

        // getContext here returns the Hilt context wrapper from BaseHiltFragment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        invitedUsersRv.setLayoutManager(layoutManager);

        inviteUserBtn.setOnClickListener(new OnClickDispatcher(15, this));
        // Fetching starts only after the adapter is attached, so the showViewers result finds a
        // non-null adapter.
        presenter.fetchViewers();
        return view;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ViewerActionListener.
        if (getActivity() != null)
            listener = (ViewerActionListener) getActivity();
    }

    @Override
    public void showViewers(@NonNull List<? extends Viewer> viewers) {
        // An empty list shows the hint text and the pointer image; any entry hides both.
        if (viewers.isEmpty()) {
            emptyListDescriptionTv.setVisibility(View.VISIBLE);
            emptyListPointIv.setVisibility(View.VISIBLE);
        } else {
            emptyListDescriptionTv.setVisibility(View.GONE);
            emptyListPointIv.setVisibility(View.GONE);
        }
        // Skipped when the view has not been created; otherwise the adapter's list is replaced by
        // reference and every row is rebound.
        if (viewersAdapter != null) {
            viewersAdapter.viewers = viewers;
            viewersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInvitationResent() {
        final String title = getResources().getString(R.string.success_invitation_resent);
        SuccessDialogFragment dialog = new SuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_success_title", title);
        dialog.setArguments(bundle);
        // The dialog tag is the class's simple name, obtained through Kotlin reflection.
        dialog.show(getChildFragmentManager(), Reflection.getOrCreateKotlinClass(SuccessDialogFragment.class).getSimpleName());
        // After 3 seconds the timer dismisses this dialog.
        ResendTimer resendTimer = new ResendTimer(dialog);
        // The timer dismisses the dialog when its three seconds run out.
        resendTimer.start();
    }

    @Override
    public void onViewerChanged(@NonNull Viewer item, int[] offsets) {
        // Captured so the anonymous listener can reach the fragment's presenter, listener and
        // managers.
        final InvitedUsersFragment fragment = this;
        MoreActionsDialog dialog = new MoreActionsDialog();
        MoreActionsDialog.MoreActionsListener deleteDialog = new MoreActionsDialog.MoreActionsListener() {
            @Override
            public void onDeleteUser() {
                String id = item.getId();
                DeleteInvitedUserDialog confirmDialog = new DeleteInvitedUserDialog();
                FragmentActivity activity = fragment.getActivity();
                // Without an activity the confirmation dialog is not shown, yet its listener is
                // still assigned below.
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        confirmDialog.show(fragmentManager, Reflection.getOrCreateKotlinClass(DeleteInvitedUserDialog.class).getSimpleName());
                    }
                }
                // Each confirmation gets its own listener carrying the id of the tapped viewer.
                confirmDialog.listener = new ResendInvitationListener(fragment, id);
            }

            @Override
            public void onEditUser() {
                if (fragment.listener != null)
                    fragment.listener.onViewerSelected(item, fragment);
            }

            @Override
            public void onResendInvite() {
                fragment.presenter.inviteViewer(item.getEmail());
            }
        };
        // Offsets come from the adapter's tap and are handed straight to the dialog.
        dialog.canResendInvite = true;
        dialog.offsets = offsets;
        dialog.deleteDialog = deleteDialog;
        dialog.show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MoreActionsDialog.class).getSimpleName());
    }

    @Override
    public void onDismissed() {
        // Reloads the list after a dialog reports it was dismissed.
        presenter.fetchViewers();
    }
}
