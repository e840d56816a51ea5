/*
 * Handles a widget's visibility checkbox and writes the choice into that widget's model. The type
 * code picks the pairing: 0 means a WidgetsAdapter2 with its model and view holder, 1 means a
 * WidgetsAdapter with a PredictionModel, and any other value means a WidgetsAdapter with a
 * WaterHeaterModel. Every branch accepts a hide only while the adapter reports several visible
 * widgets. Otherwise it keeps the model visible, re-checks the box and fires the adapter's
 * ActionCallback.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;

public final class VisibilityCheckedHandler implements CompoundButton.OnCheckedChangeListener {
    public final WidgetModel item;
    public final RecyclerView.Adapter holder;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * Selects the branch. The adapter, model and view holder passed in must be the classes that
     * branch casts to, or a ClassCastException is thrown.
     */
    public final int type;

    public VisibilityCheckedHandler(RecyclerView.Adapter adapter, WidgetModel item, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.holder = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }


    public final void onCheckedChanged(CompoundButton compoundButton, boolean isVisible) {
        switch (type) {
            case 0: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) holder;
                WidgetModel.AskomaModel askoma = (WidgetModel.AskomaModel) item;
                WidgetsAdapter2.AskomaViewHolder viewHolder = (WidgetsAdapter2.AskomaViewHolder) this.viewHolder;
                // Queried before this model's hidden flag is written.
                boolean hasMultiple = adapter.hasMultipleVisible();
                // Example: with several visible widgets and the box unchecked, hidden becomes
                // true. With only one, hidden stays false even though the box was unchecked.
                askoma.hidden = hasMultiple && !isVisible;
                // When a hide is refused, the box is forced back to checked. That state change
                // calls this listener again with isVisible true, which leaves hidden false and
                // fires nothing.
                viewHolder.visibilityCheckBox.setChecked(hasMultiple ? isVisible : true);
                if (!hasMultiple && !isVisible) {
                    // WidgetsAdapter2 holds its callback in eventListener, while the
                    // WidgetsAdapter branches below read listener.
                    ActionCallback actionCallback = adapter.eventListener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
                break;
            }
            case 1: {
                WidgetsAdapter adapter = (WidgetsAdapter) holder;
                WidgetModel.PredictionModel predictionWidget = (WidgetModel.PredictionModel) item;
                WidgetsAdapter.PredictionViewHolder viewHolder = (WidgetsAdapter.PredictionViewHolder) this.viewHolder;
                // Same rule as the first branch, checked through
                // WidgetsAdapter.hasMultipleVisibleItems.
                boolean hasMultiple = adapter.hasMultipleVisibleItems();
                predictionWidget.hidden = hasMultiple && !isVisible;
                CompoundButton visibilityCheckBox = viewHolder.visibilityCheckBox;
                visibilityCheckBox.setChecked(hasMultiple ? isVisible : true);
                // Only a refused hide fires the callback, and checking the box never does.
                if (!hasMultiple && !isVisible) {
                    ActionCallback actionCallback = adapter.listener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
                break;
            }
            default: {
                WidgetsAdapter adapter = (WidgetsAdapter) holder;
                WidgetModel.WaterHeaterModel waterHeater = (WidgetModel.WaterHeaterModel) item;
                WidgetsAdapter.WaterHeaterViewHolder viewHolder = (WidgetsAdapter.WaterHeaterViewHolder) this.viewHolder;
                // The water heater branch applies the same rule. Example: with several visible
                // widgets, unchecking sets hidden true and no callback fires.
                boolean hasMultiple = adapter.hasMultipleVisibleItems();
                waterHeater.hidden = hasMultiple && !isVisible;
                viewHolder.visibilityCheckBox.setChecked(hasMultiple ? isVisible : true);
                if (!hasMultiple && !isVisible) {
                    ActionCallback actionCallback = adapter.listener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
            }
        }

    }

}
