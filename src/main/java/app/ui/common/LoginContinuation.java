/*
 * Holds the suspended state of the view model's login coroutine. Its fields keep values across
 * suspension points, label records where to resume, and result carries the value delivered on
 * resumption.
 */
package app.ui.common;

import com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel;

import java.io.Serializable;

import ff.Continuation;
import hf.ContinuationImpl;
import hf.DebugMetadata;

@DebugMetadata(c = "com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel", f = "PasswordLoginViewModel.kt", l = {66, 68, 71, 74}, m = "login")
public final class LoginContinuation extends ContinuationImpl {
    public Serializable credentials;
    public String email;
    public int label;
    public final PasswordLoginViewModel model;
    public Object result;
    public PasswordLoginViewModel viewModelRef;

    public LoginContinuation(PasswordLoginViewModel passwordLoginViewModel, Continuation<? super LoginContinuation> continuation) {
        super((Continuation) continuation);
        this.model = passwordLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed so the login state machine continues from its saved label
        this.label |= Integer.MIN_VALUE;
        // Re-enters performLogin with null for its other two arguments and this continuation,
        // whose label and result direct where the login resumes.
        return PasswordLoginViewModel.performLogin(this.model, null, null, this);
    }
}
