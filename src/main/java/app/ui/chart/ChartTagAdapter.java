/*
 * Shows chart tags in a RecyclerView, one row per ChartTagItem with a title, a colour circle and a
 * value. The items list drives both the row count and binding, and every row uses the
 * item_chart_tag layout whose views ChartTagViewHolder looks up once.
 */
package app.ui.chart;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.CircleView;

import java.util.List;

public final class ChartTagAdapter extends RecyclerView.Adapter {

    public List<ChartTagItem> items;

    public ChartTagAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_chart_tag, parent, false);

        return new ChartTagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear until items is set.
        if (this.items != null) {
            return this.items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChartTagViewHolder and there is a
        // single view type.
        ChartTagViewHolder viewHolder = (ChartTagViewHolder) holder;
        viewHolder.item = this.items.get(position);

        // Only the exact name "Other" is swapped for the localized R.string.other text; any other
        // name is shown as given.
        String text = viewHolder.item.name().equals("Other") ?
                viewHolder.itemView.getContext().getString(R.string.other) : viewHolder.item.name();
        viewHolder.titleView.setText(text);
        viewHolder.colorView.setColor(viewHolder.item.color());
        // The int value is shown in plain decimal with no unit, e.g. 42 becomes "42".
        viewHolder.valueView.setText(String.valueOf(viewHolder.item.value()));
    }

    public final class ChartTagViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reassigned on every bind, so the holder carries the item it currently shows.
         */
        public ChartTagItem item;
        public final TextView titleView;
        public final TextView valueView;
        public final CircleView colorView;

        @SuppressLint("ClickableViewAccessibility")
        public ChartTagViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.item_chart_tag_title_tv);
            this.valueView = itemView.findViewById(R.id.item_chart_tag_value_tv);
            this.colorView = itemView.findViewById(R.id.item_chart_tag_color_cv);
        }
    }
}
