/*
 * Zero-argument callback that, when invoked, asks the parent fragment's presenter to clear its
 * form and then returns Unit.
 */
package app.ui.userdetailed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClearTokenAction extends Lambda implements Function0 {
    public final UserDetailedFragment parent;

    public ClearTokenAction(UserDetailedFragment userDetailedFragment) {
        super(0);
        this.parent = userDetailedFragment;
    }

    @Override
    public final Object invoke() {
        int defaultCode = UserDetailedFragment.defaultCode;
        ProfileView profileView = this.parent.presenter;
        // The presenter can be unset, and then the call does nothing and still returns Unit.
        if (profileView != null) {
            profileView.clearForm();
        }
        return Unit.INSTANCE;
    }
}
