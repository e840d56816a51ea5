/*
 * A Consumer called once per widget that appends each widget to one of two lists owned by the
 * caller, preserving arrival order within each list.
 */
package app.dashboard;

import app.settings2.WidgetModel;

import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetSorter implements Consumer {
    public final List mainItems;
    public final List secondaryItems;

    /**
     * The lists are stored by reference and filled in place, so the caller must pass mutable lists
     * and read the results from them afterwards.
     */
    public WidgetSorter(List arrayList, List arrayList2) {
        this.mainItems = arrayList;
        this.secondaryItems = arrayList2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        WidgetModel model = (WidgetModel) obj;
        List mainItems = this.mainItems;
        Intrinsics.checkNotNullParameter(mainItems, "$mainItems");
        List secondaryItems = this.secondaryItems;
        Intrinsics.checkNotNullParameter(secondaryItems, "$secondaryItems");
        Intrinsics.checkNotNullParameter(model, "widget");
        // These widget types belong to the main list, all others to the secondary one.
        if ((model instanceof WidgetModel.CurrentFlowModel) || (model instanceof WidgetModel.DynamicPriceLineChartModel) || (model instanceof WidgetModel.ChartModel) ||
            (model instanceof WidgetModel.WelneFenModel2) || (model instanceof WidgetModel.PredictionModel)) {
            // Duplicates are not filtered; a widget passed twice is added twice.
            mainItems.add(model);
        } else {
            secondaryItems.add(model);
        }
    }
}
