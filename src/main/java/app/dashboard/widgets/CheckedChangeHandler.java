/*
 * Handles a widget's visibility checkbox and writes the choice into the widget's model. The type
 * code picks the pairing: 0 means a WidgetsAdapter2 with a HomeApplianceModel and its view holder,
 * and any other value means a WidgetsAdapter with a HeatPumpModel. A hide is accepted only while
 * the adapter reports several visible widgets. Otherwise the model stays visible, the box is
 * re-checked and the adapter's ActionCallback is fired.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final WidgetModel item;
    public final RecyclerView.Adapter holder;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * 0 selects the WidgetsAdapter2 branch and anything else the WidgetsAdapter branch. The
     * adapter, model and view holder must match that choice or the casts throw.
     */
    public final int type;

    public CheckedChangeHandler(RecyclerView.Adapter adapter, WidgetModel item, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.holder = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isVisible) {
        switch (type) {
            case 0: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) holder;
                WidgetModel.HomeApplianceModel carCharger = (WidgetModel.HomeApplianceModel) item;
                WidgetsAdapter2.HomeApplianceViewHolder viewHolder = (WidgetsAdapter2.HomeApplianceViewHolder) this.viewHolder;
                // Queried before this model's hidden flag is written.
                boolean hasMultiple = adapter.hasMultipleVisible();
                // Example: with several visible and the box unchecked, hidden becomes true. With
                // only one, hidden stays false whatever the box says.
                carCharger.hidden = hasMultiple && !isVisible;
                CompoundButton compoundButton4 = viewHolder.visibilityCheckBox;
                if (compoundButton4 != null) {
                    // When a hide is refused, the box is forced back to checked so it matches the
                    // model. Because the state changes, setChecked calls this listener again with
                    // isVisible true, which leaves hidden false and fires nothing.
                    compoundButton4.setChecked(hasMultiple ? isVisible : true);
                }
                // Only a refused hide reaches the callback, and checking the box never does.
                if (!hasMultiple && !isVisible) {
                    ActionCallback actionCallback = adapter.eventListener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
                break;
            }
            default: {
                WidgetsAdapter adapter = (WidgetsAdapter) holder;
                WidgetModel.HeatPumpModel predictionWidget = (WidgetModel.HeatPumpModel) item;
                WidgetsAdapter.HeatPumpViewHolder viewHolder = (WidgetsAdapter.HeatPumpViewHolder) this.viewHolder;
                // WidgetsAdapter names this check hasMultipleVisibleItems, and the rule applied is
                // the same as in the first branch.
                boolean hasMultiple = adapter.hasMultipleVisibleItems();
                predictionWidget.hidden = hasMultiple && !isVisible;
                CompoundButton compoundButton2 = viewHolder.visibilityCheckBox;
                compoundButton2.setChecked(hasMultiple ? isVisible: true);
                if (!hasMultiple && !isVisible) {
                    // WidgetsAdapter keeps its callback in listener, while WidgetsAdapter2 uses
                    // eventListener.
                    ActionCallback actionCallback = adapter.listener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
            }
        }
    }
}
