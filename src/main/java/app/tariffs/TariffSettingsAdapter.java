/*
 * Lays out a day's tariff blocks in a RecyclerView. setItems replaces the list and redraws.
 * onCreateViewHolder builds one plain centered TextView per block. onBindViewHolder gives that
 * view the block's start time, width and colour, and wires a tap to the listener. On a tap the
 * listener receives the tapped block and a new ArrayList of all blocks, so it can change that list
 * without touching the adapter's own.
 */
package app.tariffs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a day's time blocks side by side, each as wide as the widget worked out for it, in the
 * colour of its tariff. Tapping a block hands it and a copy of all blocks to the listener.
 */
public final class TariffSettingsAdapter extends RecyclerView.Adapter<TariffSettingsAdapter.ViewHolder> {

    /**
     * ARGB colours. Any tariff other than exactly "high", including null, is drawn in the low
     * colour.
     */
    public static final int LOW_TARIFF_COLOR = 0xFF81C784;
    public static final int HIGH_TARIFF_COLOR = 0xFFFFB74D;

    /**
     * Starts as an empty list, so getItemCount returns zero before setItems is first called.
     */
    public List<TariffSettingsItemModel> items = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        void onItemSelected(TariffSettingsItemModel item, ArrayList<TariffSettingsItemModel> items);

        void onItemRemoved(TariffSettingsItemModel item, ArrayList<TariffSettingsItemModel> remaining);
    }

    public final List<TariffSettingsItemModel> getItems() {
        return items;
    }

    /**
     * The widget passes its layout flags along; the blocks are drawn from their own widths.
     */
    public final void setItems(List<TariffSettingsItemModel> items, boolean fullCoverage, boolean updateSettings) {
        // The given list is kept by reference, not copied, so later changes by the caller appear
        // on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        // Padding is in raw pixels, 16 above and below, with none at the sides.
        view.setPadding(0, 16, 0, 16);
        // The wrap-content width here is only a start; each bind replaces it with the block's own
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TariffSettingsItemModel item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getFrom());
        view.setBackgroundColor("high".equals(item.getTariff()) ? HIGH_TARIFF_COLOR : LOW_TARIFF_COLOR);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // getWidth is used as a pixel width. A block of 120 takes 120 pixels, and the 3-pixel
        // right margin leaves a gap before the next block.
        params.width = item.getWidth();
        params.rightMargin = 3;
        view.setLayoutParams(params);
        // The lambda captures this bind's item, but it reads listener only at click time, so a
        // listener set after binding still receives taps.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(item, new ArrayList<>(items));
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView view) {
            super(view);
        }
    }
}
