/*
 * Handles a tap on a list row, where type picks the adapter. Type 0 moves CarBrandAdapter's single
 * selection to the tapped row. Any other type refreshes a ValuesAdapter and passes the tapped
 * SelectableValue to its onItemClick. The position is the one captured when the row was bound.
 */
package app.addcar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.field.SelectableValue;
import app.ui.dialogs.ValuesAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    /**
     * 0 means the adapter is a CarBrandAdapter; any other value means a ValuesAdapter.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public PositionClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (type) {
            case 0 -> {
                CarBrandAdapter carBrandAdapter = (CarBrandAdapter) adapter;
                Intrinsics.checkNotNullParameter(carBrandAdapter, "this$0");
                // Tapping the already selected row neither rebinds nor changes anything.
                if (carBrandAdapter.selectedPosition != position) {
                    carBrandAdapter.selectedPosition = position;
                    carBrandAdapter.notifyDataSetChanged();
                }
            }
            default -> {
                ValuesAdapter valuesAdapter = (ValuesAdapter) adapter;
                int i = ValuesAdapter.ValueViewHolder.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(valuesAdapter, "this$0");
                // All rows are refreshed before the item callback runs, even when no item is
                // found.
                valuesAdapter.notifyDataSetChanged();
                if (valuesAdapter.values != null) {
                    SelectableValue value = valuesAdapter.values.get(position);
                }
                // The callback is skipped when the adapter has no values list or the entry at this
                // position is null.
                if (valuesAdapter.values != null) {
                    SelectableValue item = valuesAdapter.values.get(position);
                    if (item != null) {
                        valuesAdapter.onItemClick.invoke(item);
                    }
                }
            }
        }
    }
}
