/*
 * Keeps pull-to-refresh from starting unless the app bar is fully expanded: each offset change
 * tells the fragment whether the offset is 0, then enables the SwipeRefreshLayout only when it is
 * and getPullToRefreshAllowed() is true.
 */
package app.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final EndUserSettingsFragment fragment;

    public SwipeRefreshOffsetListener(EndUserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int initFlag = EndUserSettingsFragment.DEFAULT_FLAGS;
        EndUserSettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean enabled = true;
        // An offset of 0 means fully expanded; e.g. -40 while partly collapsed disables refresh.
        boolean onTop = offset == 0;
        fragment.setRefreshEnabled(onTop);
        SwipeRefreshLayout swipeRefreshLayout = fragment.mSwipeRefreshLayout;
        // An unset mSwipeRefreshLayout throws UninitializedPropertyAccessException, after
        // setRefreshEnabled has already run.
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
            throw null;
        }
        if (!fragment.getPullToRefreshAllowed() || !onTop) {
            enabled = false;
        }
        swipeRefreshLayout.setEnabled(enabled);
    }
}
