/*
 * Provides the view side of the change-password screen. It looks up the three password fields and
 * the buttons, sends clicks to dispatcher objects built with this fragment, and forwards onPause
 * and onResume to the presenter held by the base class. The presenter calls back into clearFields
 * and showForgotPasswordDialog. Hilt injects dependencies through HiltFragmentBase on attach,
 * before the view is created.
 */
package changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ChangePasswordToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import app.drasadex.OnClickDispatcher;
import app.drasadex.ClickActionListener;

import kotlin.jvm.internal.Intrinsics;

import ui.offsetdialog.OffsetControlDialog;

@AndroidEntryPoint
public final class ChangePasswordFragment extends HiltFragmentBase<ChangePasswordPresenter> implements ChangePasswordView {

    /**
     * These fields stay null if the layout lacks an id, so every later use checks for null first.
     */
    public EditText oldPasswordEt;
    public EditText newPasswordEt;
    public EditText confirmPasswordEt;
    public TextView forgotPasswordButton;
    public Button changeButton;
    public ConstraintLayout rootLayout;

    @Override
    public final void clearFields() {
        EditText editText = oldPasswordEt;
        if (editText != null) {
            editText.setText("");
        }
        EditText editText2 = newPasswordEt;
        if (editText2 != null) {
            editText2.setText("");
        }
        EditText editText3 = confirmPasswordEt;
        if (editText3 != null) {
            editText3.setText("");
        }
        // The host activity must be a MainActivity, or the cast throws ClassCastException; its
        // onAddDevice runs after the fields are emptied.
        if (getActivity() != null) {
            MainActivity it = (MainActivity) getActivity();
            if (it != null) {
                it.onAddDevice();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        this.oldPasswordEt = (EditText) view.findViewById(R.id.change_password_old_et);
        this.newPasswordEt = (EditText) view.findViewById(R.id.change_password_new_et);
        this.confirmPasswordEt = (EditText) view.findViewById(R.id.change_password_confirmation_et);
        this.forgotPasswordButton = (TextView) view.findViewById(R.id.change_password_forgot_btn);
        this.changeButton = (Button) view.findViewById(R.id.change_password_change_btn);
        this.rootLayout = (ConstraintLayout) view.findViewById(R.id.change_password_cl);
        // The toolbar and buttons get listeners only when they are found in the layout.
        ChangePasswordToolbar changePasswordToolbar = (ChangePasswordToolbar) view.findViewById(R.id.change_password_toolbar);
        if (changePasswordToolbar != null) {
            changePasswordToolbar.setOnBackClickListener(new OnClickDispatcher(6, this));
        }
        // Runs on the root layout after it is looked up; a null root is passed on as it is.
        ActivityLayoutHelper.setupLayout(getActivity(), this.rootLayout);
        View view2 = this.forgotPasswordButton;
        if (view2 != null) {
            view2.setOnClickListener(new ClickActionListener(9, this));
        }
        View view3 = this.changeButton;
        if (view3 != null) {
            view3.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(6, this));
        }
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwarded after the superclass call, so the presenter acts once the fragment has paused.
        ChangePasswordPresenter changePasswordPresenter = this.presenter;
        if (changePasswordPresenter != null) {
            changePasswordPresenter.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChangePasswordPresenter changePasswordPresenter = this.presenter;
        if (changePasswordPresenter != null) {
            changePasswordPresenter.onResume();
        }
    }

    @Override
    public final void showForgotPasswordDialog(String email) {
        // The email fills the format argument of the string resource to build the dialog text.
        String message = getString(R.string.fragment_change_password_forgot_password_dialog_message, email);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.fragm…rd_dialog_message, email)");
        OffsetControlDialog offsetControlDialog = new OffsetControlDialog();
        Bundle bundle = new Bundle();
        bundle.putString("change_password_description", message);
        offsetControlDialog.setArguments(bundle);
        // Shown through the child fragment manager under a fixed tag, which ties the dialog to
        // this fragment's lifecycle.
        offsetControlDialog.show(getChildFragmentManager(), "change_password_dialog");
    }
}
