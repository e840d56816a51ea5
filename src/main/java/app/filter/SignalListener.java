/*
 * Turns a check in the signal radio group into a connection-state filter, then shows the toolbar's
 * reset action. The connected button selects CONNECTED and the not-connected button selects
 * NOT_CONNECTED. Any other id leaves both the presenter and the toolbar unchanged.
 */
package app.filter;

import android.widget.RadioGroup;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;

import app.repository.QueryParams;
import kotlin.jvm.internal.Intrinsics;

public final class SignalListener implements RadioGroup.OnCheckedChangeListener {
    public final FilterFragment fragment;

    public SignalListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = FilterFragment.DEFAULT_VALUE;
        FilterFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (i == R.id.fragment_filter_connected_rb) {
            FilterPresenter filterPresenter = fragment.presenter;
            // A null presenter skips the update, while the reset action is still shown.
            if (filterPresenter != null) {
                filterPresenter.setConnectionFilter(QueryParams.ConnectionState.CONNECTED);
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
        if (i == R.id.fragment_filter_not_connected_rb) {
            FilterPresenter filterPresenter2 = fragment.presenter;
            if (filterPresenter2 != null) {
                filterPresenter2.setConnectionFilter(QueryParams.ConnectionState.NOT_CONNECTED);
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
    }
}
