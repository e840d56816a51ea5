/*
 * Shows the edit-permission screen for one invited user. It inflates the layout, sets the toolbar
 * title and back handler, preselects one of two radio buttons from the viewer's permission string,
 * and wires the save button.
 */
package invitedusers.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;
import helpers.ActivityLayoutHelper;
import app.ui.callbacks.DismissListener;

import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.NewInviteToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public class InvitedUserEditFragment extends HiltBaseFragment<InvitedUserEditPresenter> implements InvitedUserEditView  {

    public static final int NO_FLAG = 0;

    @Nullable
    public DismissListener listener;

    /**
     * Must be set before onCreateView runs; when it is null, the permission is null and neither
     * radio button is checked.
     */
    public Viewer viewer;
    public RadioButton readOnlyRadioButton;

    @Override
    public void navigateBack() {
        requireActivity().onBackPressed();
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentView =
                inflater.inflate(R.layout.fragment_invited_users_edit, container, false);

        ConstraintLayout layout = fragmentView.findViewById(R.id.fragment_invited_users_edit_cl);
        ActivityLayoutHelper.adjustLayout(this.getActivity(), layout);

        NewInviteToolbar toolbar = fragmentView.findViewById(R.id.edit_user_toolbar);
        toolbar.setTitle(this.getResources().getString(R.string.edit_user));
        toolbar.setOnBackClickListener(new ClickHandler(13, this));
        // The permission string alone decides which radio button starts checked.
        String currentPermission = this.viewer != null ? this.viewer.getPermission() : null;
        readOnlyRadioButton = fragmentView.findViewById(R.id.read_only_rb);
        if(readOnlyRadioButton != null)
            readOnlyRadioButton.setChecked(!Intrinsics.areEqual(currentPermission, "read_and_write") && Intrinsics.areEqual(currentPermission, "read"));

        RadioButton readWriteRadioButton = fragmentView.findViewById(R.id.read_and_write_rb);
        if(readWriteRadioButton != null)
            readWriteRadioButton.setChecked(Intrinsics.areEqual(currentPermission, "read_and_write"));

        Button saveButton = fragmentView.findViewById(R.id.save_user_permission_btn);
        saveButton.setOnClickListener(new ActionClickListener(14, this));

        return fragmentView;
    }

}
