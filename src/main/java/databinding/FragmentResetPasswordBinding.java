/*
 * Inflates the reset-password layout and gathers its six child views into final fields. inflate
 * always inflates detached and adds the root to the parent only on request. It then looks up each
 * view by id through required, which throws on the first one missing, so a binding exists only
 * when every view was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlerel.solarmangerenduser.helion.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_reset_password: the two password fields with their input layouts, and the
 * submit and cancel buttons.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button fragmentResetPasswordCancel;
    public final Button fragmentResetPasswordSubmit;
    public final EditText fragmentResetPasswordPasswordEt;
    public final TextInputLayout fragmentResetPasswordPasswordTil;
    public final EditText fragmentResetPasswordRepeatPasswordEt;
    public final TextInputLayout fragmentResetPasswordRepeatPasswordTil;

    /**
     * Private, so instances come only from inflate, which supplies every view it found in the
     * layout.
     */
    private FragmentResetPasswordBinding(LinearLayout rootView, Button cancel, Button submit,
                                         EditText passwordEt, TextInputLayout passwordTil,
                                         EditText repeatPasswordEt, TextInputLayout repeatPasswordTil) {
        this.rootView = rootView;
        this.fragmentResetPasswordCancel = cancel;
        this.fragmentResetPasswordSubmit = submit;
        this.fragmentResetPasswordPasswordEt = passwordEt;
        this.fragmentResetPasswordPasswordTil = passwordTil;
        this.fragmentResetPasswordRepeatPasswordEt = repeatPasswordEt;
        this.fragmentResetPasswordRepeatPasswordTil = repeatPasswordTil;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so attachToParent true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root cast assumes the layout's top element is a LinearLayout; any other type throws
        // a ClassCastException.
        return new FragmentResetPasswordBinding((LinearLayout) root,
                required(root, R.id.fragment_reset_password_cancel),
                required(root, R.id.fragment_reset_password_submit),
                required(root, R.id.fragment_reset_password_password_et),
                required(root, R.id.fragment_reset_password_password_til),
                required(root, R.id.fragment_reset_password_repeat_password_et),
                required(root, R.id.fragment_reset_password_repeat_password_til));
    }

    /**
     * T is inferred from the constructor parameter at each call, so a view of another class fails
     * with a ClassCastException in inflate rather than here.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id back into its name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
