/*
 * A RecyclerView adapter that shows SensorTypeData entries as text rows and reports taps to an
 * OnTypeClickListener through ClickAction code 0. items starts as an empty list, so nothing is
 * shown until a caller assigns another list. getItemCount and onBindViewHolder both read from that
 * list. Each inflated row builds a TypeViewHolder, which looks up its title and divider views
 * once.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import sensortype.SensorTypeData;

public final class SensorTypeAdapter extends RecyclerView.Adapter {

    public interface OnTypeClickListener {
        void onTypeClick(SensorTypeData sensorTypeData);
    }

    /**
     * May be null; ClickAction checks for null before calling it.
     */
    public final OnTypeClickListener listener;

    /**
     * Positions passed to onBindViewHolder are indices into this list, so it must not shrink
     * between a count and the binds that follow.
     */
    public List<SensorTypeData> items;

    public SensorTypeAdapter(OnTypeClickListener listener) {
        this.listener = listener;

        items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
            final SensorTypeData currentType = items.get(itemPosition);

            final TextView titleView = ((TypeViewHolder) viewHolder).titleView;
            if (titleView != null) {
                titleView.setText(currentType.title);
            }
            if (titleView != null) {
                // Disabled types are only dimmed to 0.3 alpha; they keep their click listener, so
                // the callback still receives them.
                titleView.setAlpha(currentType.disabled ? 0.3f : 1.0f);
            }

            // Each bind attaches a new ClickAction holding the current item, so a recycled row
            // always reports the type it was most recently bound to.
            viewHolder.itemView.setOnClickListener((View.OnClickListener)new ClickAction(0, this, currentType));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // viewType is ignored because every row uses the same layout, attached to the parent
            // later by RecyclerView rather than here.
            final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_next_btn, viewGroup, false);
            return new TypeViewHolder(view);
    }

    public final class TypeViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.widget_next_title_tv);
            final View lineView = (FrameLayout)itemView.findViewById(R.id.widget_next_btn_line);
            // The divider is shown for every OEM except ENVISION.
            if (!Oem.ENVISION.isCurrent() && lineView != null) {
                // This only turns the line on; otherwise it keeps whatever visibility the layout
                // gives it.
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
