/*
 * Refreshes the dashboard after each back stack change, but only while the dashboard fragment is
 * visible. It reloads all fragment data, then asks the fragment's presenter to refresh and to
 * update the subscription icon.
 */
package app.dashboard;

import androidx.fragment.app.FragmentManager;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final DashboardFragment fragment;

    public BackStackChangeListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        DashboardFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Back stack changes that leave the dashboard hidden do no work here. The presenter may be
        // null, so each presenter call is guarded on its own.
        if (fragment.isVisible()) {
            fragment.loadAllData();
            DashboardView dashboardView = fragment.presenter;
            if (dashboardView != null) {
                dashboardView.onRefresh();
            }
            DashboardView dashboardView2 = fragment.presenter;
            if (dashboardView2 != null) {
                dashboardView2.updateSubscriptionIcon();
            }
        }
    }
}
