/*
 * Profile screen fragment that builds a UserDetailAppBar as its toolbar and pushes the email and
 * full name into it. Updates are dropped while the toolbar field is null, and a null name is
 * ignored instead of being forwarded.
 */
package app.profile;

import android.content.Context;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;
import toolbar.UserDetailAppBar;
import toolbar.UserDetailToolbarContract;

import app.adddevice.MultiClickListener;

@AndroidEntryPoint
public final class ProfileFragment extends BaseFragment {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void setEmail(String str) {
        UserDetailAppBar uDAppBar = (UserDetailAppBar) this.toolBar;
        if (uDAppBar != null) {
            uDAppBar.setUserEmail(str);
        }
    }

    @Override
    public final void setUserFullName(String str) {
        if (str != null) {
            UserDetailAppBar uDAppBar = (UserDetailAppBar) this.toolBar;
            if (uDAppBar != null) {
                uDAppBar.setUserName(str);
            }
        }
    }

    @Override
    public final UserDetailToolbarContract createToolBar() {
        // requireContext throws when the fragment is not attached, so the toolbar can only be
        // built while attached.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        UserDetailAppBar uDAppBar = new UserDetailAppBar(requireContext);
        uDAppBar.setOnBackClickListener(new MultiClickListener(26, this));
        return uDAppBar;
    }
}
