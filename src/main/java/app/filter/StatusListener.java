/*
 * Turns a check in the three-way status radio group into ACTIVE, PENDING or DEACTIVATED on the
 * fragment's presenter, then shows the toolbar's reset action. It is the only listener with three
 * branches. The last branch ends without an explicit return because nothing follows it.
 */
package app.filter;

import android.widget.RadioGroup;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;

import app.repository.QueryParams;
import kotlin.jvm.internal.Intrinsics;

public final class StatusListener implements RadioGroup.OnCheckedChangeListener {
    public final FilterFragment fragment;

    public StatusListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = FilterFragment.DEFAULT_VALUE;
        FilterFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (i == R.id.fragment_filter_active_rb) {
            FilterPresenter filterPresenter = fragment.presenter;
            // When the presenter is missing, the status is not recorded, yet reset still becomes
            // visible.
            if (filterPresenter != null) {
                filterPresenter.setStatusFilter(QueryParams.Status.ACTIVE);
            }
            FilterToolbar filterToolbar = fragment.filterToolbar;
            if (filterToolbar != null) {
                filterToolbar.setResetVisible(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                throw null;
            }
        }
        if (i == R.id.fragment_filter_pending_rb) {
            FilterPresenter filterPresenter2 = fragment.presenter;
            if (filterPresenter2 != null) {
                filterPresenter2.setStatusFilter(QueryParams.Status.PENDING);
            }
            FilterToolbar filterToolbar2 = fragment.filterToolbar;
            if (filterToolbar2 != null) {
                filterToolbar2.setResetVisible(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                throw null;
            }
        }
        if (i == R.id.fragment_filter_deactivated_rb) {
            FilterPresenter filterPresenter3 = fragment.presenter;
            if (filterPresenter3 != null) {
                filterPresenter3.setStatusFilter(QueryParams.Status.DEACTIVATED);
            }
            FilterToolbar filterToolbar3 = fragment.filterToolbar;
            // A toolbar that is still null throws UninitializedPropertyAccessException naming
            // filterToolbar; the throw null after it is never reached.
            if (filterToolbar3 != null) {
                filterToolbar3.setResetVisible(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                throw null;
            }
        }
    }
}
