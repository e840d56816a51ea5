/*
 * The concrete notification center screen that Hilt injects; it uses a SimpleToolbar, titled from
 * resources, whose back button is wired through an OnClickDispatcher.
 */
package notifications2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.drasadex.OnClickDispatcher;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import toolbar.UserDetailToolbarContract;

@AndroidEntryPoint
public final class NotificationCenterFragment extends HiltBaseNotificationFragment<UserDetailToolbarContract> {

    @Override
    public final UserDetailToolbarContract createToolBar() {
        // requireContext throws if the fragment is not attached; onCreateView, which calls this,
        // runs after attach.
        Context activity = requireContext();
        return new SimpleToolbar(activity, null);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first, so the reload starts before the toolbar is set up; the
        // cast relies on createToolBar returning a SimpleToolbar.
        SimpleToolbar toolBar = (SimpleToolbar) this.toolBar;
        String string = getString(R.string.notification_center_toolbar_title);
        toolBar.setToolbarTitle(string);
        ((SimpleToolbar) this.toolBar)
                .setOnBackClickListener(new OnClickDispatcher(14, this));
    }
}
