/*
 * Turns a check in the errors radio group into a boolean errors filter on the fragment's
 * presenter, then shows the toolbar's reset action. The fragment registers one instance in
 * onCreateView. At each callback the listener reads the fragment's presenter and toolbar fields
 * rather than caching them.
 */
package app.filter;

import android.widget.RadioGroup;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorsListener implements RadioGroup.OnCheckedChangeListener {
    public final FilterFragment fragment;

    public ErrorsListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = FilterFragment.DEFAULT_VALUE;
        FilterFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (i == R.id.fragment_filter_errors_no_rb) {
            FilterPresenter filterPresenter = fragment.presenter;
            // A missing presenter only skips the filter update; the reset action is still shown.
            if (filterPresenter != null) {
                filterPresenter.setErrorsFilter(false);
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
        if (i == R.id.fragment_filter_errors_yes_rb) {
            FilterPresenter filterPresenter2 = fragment.presenter;
            if (filterPresenter2 != null) {
                filterPresenter2.setErrorsFilter(true);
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
