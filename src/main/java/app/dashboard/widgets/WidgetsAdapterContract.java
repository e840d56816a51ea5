package app.dashboard.widgets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import app.settings2.WidgetModel;

/**
 * What the dashboard screen asks of its widget adapter: the widget list in one orientation's
 * order, the chart series, the action listener, and the list back with its sequence numbers.
 */
public interface WidgetsAdapterContract {

    void updateItems(List<? extends WidgetModel> list, boolean landscape);

    void updateGroups(ArrayList<BarEntry> productionValues, ArrayList<BarEntry> consumptionImportValues);

    void updateAll(ArrayList<Entry> productionTodayValues, ArrayList<Entry> consumptionTodayValues, ArrayList<Entry> totalSocValues, ArrayList<Entry> batteryChargingValues, ArrayList<Entry> batteryDisChargingValues);

    void onSelected(ActionCallback listener);

    ArrayList<WidgetModel> getItems(boolean landscape);
}
