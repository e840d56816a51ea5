/*
 * Declares what a dashboard widget host exposes: reading its WidgetModel list under a boolean
 * flag, registering an ActionCallback, replacing its items, and receiving five line-chart Entry
 * series or two BarEntry groups from MPAndroidChart.
 */
package app.dashboard.widgets;

import app.settings2.WidgetModel;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface WidgetDataView {
    ArrayList<WidgetModel> getItems(boolean flag);

    void onSelected(ActionCallback actionCallback);

    void updateAll(ArrayList<Entry> arrayList, ArrayList<Entry> arrayList2, ArrayList<Entry> arrayList3, ArrayList<Entry> arrayList4, ArrayList<Entry> arrayList5);

    void updateGroups(ArrayList<BarEntry> arrayList, ArrayList<BarEntry> arrayList2);

    void updateItems(List<? extends WidgetModel> list, boolean flag);
}
