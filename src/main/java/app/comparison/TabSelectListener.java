/*
 * Maps the selected tab's position to a period key and hands it to the fragment's presenter, so
 * the comparison data reloads each time a tab becomes selected.
 */
package app.comparison;

import com.google.android.material.tabs.TabLayout;

/**
 * Loads the period of the chosen tab: 0 month, 1 quarter, 2 year.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ComparisonFragment fragment;

    public TabSelectListener(ComparisonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ComparisonPresenter presenter = fragment.presenter;
        // Without a presenter the selection is ignored; reselecting a tab and positions beyond 2
        // load nothing.
        if (presenter == null) return;
        switch (tab.getPosition()) {
            case 0:
                presenter.selectPeriod("month");
                break;
            case 1:
                presenter.selectPeriod("quarter");
                break;
            case 2:
                presenter.selectPeriod("year");
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
