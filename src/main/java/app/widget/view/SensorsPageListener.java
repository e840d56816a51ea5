/*
 * Reacts to a sensors pager page change by telling EndUserSensorsWidget whether to show its
 * button, then refreshing the current tab state. Scroll callbacks are ignored.
 */
package app.widget.view;

import app.ui.pager.PagerView;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget;

public final class SensorsPageListener implements PagerView.PageListener {

    public final EndUserSensorsWidget widget;

    public SensorsPageListener(EndUserSensorsWidget endUserSensorsWidget) {
        this.widget = endUserSensorsWidget;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        int                tabIndex = EndUserSensorsWidget.INITIAL_TAB_INDEX;
        EndUserSensorsWidget target   = this.widget;
        boolean ready = target.isTabReady(position);
        // isTabReady's answer goes straight to buttonVisibilityListener, which must be set before
        // pages change. The tab state is notified only after the button is updated.
        target.buttonVisibilityListener.onButtonVisibilityChanged(ready);
        target.notifyCurrentTabState();
    }

}
