/*
 * Reloads monthly statistics through the fragment's presenter when the monthly radio becomes
 * checked. Unchecking does nothing, and a null presenter skips the call.
 */
package app.dalmebex;

import android.widget.CompoundButton;

public final class MonthCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DalmeBexFragment fragment;

    public MonthCheckedListener(DalmeBexFragment dalmeBexFragment) {
        this.fragment = dalmeBexFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            DalmeBexPresenter presenter = this.fragment.presenter;
            if (presenter != null) {
                presenter.loadMonthlyStatistics();
            }
        }
    }
}
