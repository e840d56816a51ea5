/*
 * Invite screen that collects an email address and forwards taps to listener objects built with
 * this fragment. onCreateView finds each view, checks that it exists, applies the activity
 * background and forces the email field to lower case. It also writes back email text that
 * onSaveInstanceState saved under the same key. Dependencies arrive through BaseHiltFragment's
 * one-time injection.
 */
package app.ui.invite;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adddevice.MultiClickListener;
import app.addcar.DispatchClickListener;
import app.ui.callbacks.DismissListener;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.NewInviteToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import app.roles.UserRole;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class NewInviteFragment extends BaseHiltFragment<InviteUsersView> implements InviteEmailView {
    public static final int defaultValue = 0;
    public ConstraintLayout backgroundLayout;
    public EditText emailField;
    public UserRole helper;
    /**
     * Optional; notified after the back navigation in onDismiss.
     */
    public DismissListener listener;
    public RadioButton readOnlyRadio;
    public Button sendButton;
    public NewInviteToolbar toolbar;

    @Override
    public final void onDismiss() {
        // Back navigation runs first, so the listener hears of the dismissal after the screen has
        // started closing.
        requireActivity().onBackPressed();
        DismissListener dismissListener = this.listener;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each findViewById result below is checked at once, so a layout lacking any of these ids
        // fails during creation rather than on later use.
        View view = layoutInflater.inflate(R.layout.fragment_new_invite, viewGroup, false);
        View toolbarView = view.findViewById(R.id.new_invite_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "view.findViewById(R.id.new_invite_toolbar)");
        this.toolbar = (NewInviteToolbar) toolbarView;
        View sendButtonView = view.findViewById(R.id.send_invite_btn);
        Intrinsics.checkNotNullExpressionValue(sendButtonView, "view.findViewById(R.id.send_invite_btn)");
        this.sendButton = (Button) sendButtonView;
        View emailView = view.findViewById(R.id.send_invite_email_et);
        Intrinsics.checkNotNullExpressionValue(emailView, "view.findViewById(R.id.send_invite_email_et)");
        this.emailField = (EditText) emailView;
        View backgroundView = view.findViewById(R.id.fragment_new_invite_cl);
        Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.fragment_new_invite_cl)");
        this.backgroundLayout = (ConstraintLayout) backgroundView;
        View readOnlyView = view.findViewById(R.id.read_only_rb);
        Intrinsics.checkNotNullExpressionValue(readOnlyView, "view.findViewById(R.id.read_only_rb)");
        this.readOnlyRadio = (RadioButton) readOnlyView;
        NewInviteToolbar newInviteToolbar = this.toolbar;
        if (newInviteToolbar != null) {
            // The toolbar's back tap and the send button are handled by listener objects that
            // receive this fragment.
            newInviteToolbar.setOnBackClickListener(new MultiClickListener(19, this));
            FragmentActivity activity = getActivity();
            ConstraintLayout constraintLayout = this.backgroundLayout;
            if (constraintLayout != null) {
                ActivityLayoutHelper.applyBackground(activity, constraintLayout);
                EditText editText = this.emailField;
                if (editText != null) {
                    // setFilters replaces any existing filters, so the lowercase filter is the
                    // only one on this field.
                    editText.setFilters(new InputFilter[]{new LowerCaseFilter()});
                    Button button = this.sendButton;
                    if (button != null) {
                        button.setOnClickListener(new DispatchClickListener(17, this));
                        // A non-null bundle means the fragment is being recreated; the email text
                        // saved in onSaveInstanceState is written back into the field.
                        if (bundle != null) {
                            EditText restoredEmailField = this.emailField;
                            if (restoredEmailField != null) {
                                restoredEmailField.setText(bundle.getString("com.fenlerel.solarmangerenduser.ui.main.invitedusers.newinvite"));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("emailEt");
                                throw null;
                            }
                        }
                        return view;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sendInviteBtn");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("emailEt");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newInviteToolbar");
        throw null;
    }

    /**
     * Needs onCreateView to have set emailField first; otherwise it throws an
     * uninitialized-property exception instead of saving.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        EditText editText = this.emailField;
        if (editText != null) {
            // Saves the current text even when empty, so recreation restores exactly what was
            // typed.
            bundle.putString("com.fenlerel.solarmangerenduser.ui.main.invitedusers.newinvite", editText.getText().toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emailEt");
            throw null;
        }
    }
}
