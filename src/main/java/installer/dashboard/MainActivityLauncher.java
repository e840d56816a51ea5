/*
 * A Runnable that asks the activity hosting the installer dashboard fragment to refresh its
 * dashboard; when the fragment has no activity, run does nothing.
 */
package installer.dashboard;

import androidx.fragment.app.Fragment;

import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

public final class MainActivityLauncher implements Runnable {
    public final InstallerDashboardFragment dashboardFragment;

    public MainActivityLauncher(InstallerDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = dashboardFragment;
        if (fragment.getActivity() != null) {
            // The cast assumes the host is a MainActivity; any other host throws
            // ClassCastException.
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                activity.refreshDashboard();
            }
        }
    }
}
