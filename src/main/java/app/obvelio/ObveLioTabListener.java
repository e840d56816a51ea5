/*
 * Tab listener that switches the fragment's date widget between granularities. Selecting a tab
 * reads the widget and presenter straight from the fragment's fields, then either passes a type
 * label and the matching list to setDates or, for the last tab, resets the widget. Reselecting and
 * unselecting a tab change nothing. The widget must be set before any tab is selected, and for the
 * first three tabs the presenter must be present too.
 */
package app.obvelio;

import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.WidgetObveLioDateItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ObveLioTabListener implements TabLayout.OnTabSelectedListener {

    public final ObveLioFragment fragment;

    public ObveLioTabListener(ObveLioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Only the null check runs, so tapping the active tab does not refresh the widget.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    // Tab positions: 0 day, 1 month, 2 year, 3 whole period
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int selectedPosition = tab.getPosition();
        WidgetObveLioDateItem currentWidget;
        String dateType;
        ArrayList dateItems = null;
        ObveLioView presenter;
        // Positions outside 0 to 3 match no case and leave the widget unchanged.
        switch(selectedPosition) {
            case 3:
                currentWidget = fragment.dateWidget;
                // If dateWidget is unset, Kotlin's UninitializedPropertyAccessException is thrown;
                // the throw null after it is never reached.
                if (currentWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateWidget");
                    throw null;
                }

                // The whole-period tab reads no list from the presenter.
                currentWidget.resetToAll();
                break;
            case 2:
                currentWidget = fragment.dateWidget;
                if (currentWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateWidget");
                    throw null;
                }

                dateType = "year";
                presenter = fragment.presenter;
                // Throws NullPointerException if the fragment has no presenter yet.
                Intrinsics.checkNotNull(presenter);
                dateItems = presenter.getYearItems();

                currentWidget.setDates(dateType, dateItems);
                break;
            case 1:
                currentWidget = fragment.dateWidget;
                if (currentWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateWidget");
                    throw null;
                }

                dateType = "month";
                presenter = fragment.presenter;
                Intrinsics.checkNotNull(presenter);
                dateItems = presenter.getMonthItems();

                currentWidget.setDates(dateType, dateItems);
                break;
            case 0:
                currentWidget = fragment.dateWidget;
                if (currentWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateWidget");
                    throw null;
                }

                // The label passed to setDates tells the widget which granularity the list holds.
                dateType = "day";
                presenter = fragment.presenter;
                Intrinsics.checkNotNull(presenter);
                dateItems = presenter.getDayItems();

                currentWidget.setDates(dateType, dateItems);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
