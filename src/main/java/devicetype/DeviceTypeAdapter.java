/*
 * Binds DeviceItem entries to rows of item_device_type, setting the name and dimming locked
 * entries. Every row forwards its click to the single Listener, which decides what a locked item
 * does. items is public and replaced wholesale by the owner, which must then call
 * notifyDataSetChanged.
 */
package devicetype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

import devicemodel.DeviceItem;

/**
 * The device types; a locked type is shown dimmed and still reports its click.
 */
public final class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {
    public interface Listener {
        void onDeviceTypeClicked(DeviceItem item);
    }

    public final Listener listener;
    /**
     * Starts empty so getItemCount is 0 before the first list arrives; assigning null would make
     * getItemCount throw.
     */
    public List<DeviceItem> items = new ArrayList<>();

    public DeviceTypeAdapter(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceItem item = items.get(position);
        holder.nameTv.setText(item.name);
        // Alpha is set in both cases because a recycled holder keeps the previous row's alpha.
        holder.itemView.setAlpha(item.locked ? 0.4f : 1.0f);
        // A new lambda on each bind captures this row's item, so a recycled holder reports the
        // item it now shows.
        holder.itemView.setOnClickListener(v -> listener.onDeviceTypeClicked(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_device_type_name_tv);
        }
    }
}
