package app.dashboard.widgets;

import app.settings2.WidgetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for widget lists: a full refresh takes five lists and a group refresh takes two.
 */
public interface WidgetDataView {
    ArrayList getItems(boolean flag);

    void onSelected(ActionCallback actionCallback);

    void updateAll(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5);

    void updateGroups(ArrayList arrayList, ArrayList arrayList2);

    void updateItems(List<? extends WidgetModel> list, boolean flag);
}
