/*
 * Shows tags as rows holding a title and a color circle, ordered so the list reads as two columns:
 * even positions take the first half of the items and odd positions take the rest. Each view
 * holder puts a touch listener on its title, and that listener passes the bound tag and a pressed
 * flag to onTagSelected. The items list starts empty and is replaced from outside, and the item
 * count follows its size.
 */
package app.selnetix;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.powerflow.TagSelectionHandler;
import views.ViewInflater;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.CircleView;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

public final class SelneTixAdapter extends RecyclerView.Adapter<SelneTixAdapter.SelneTixViewHolder> {

    public List<? extends SelneTix> items = (List) EmptyList.INSTANCE;

    public final Function2<? super SelneTix, ? super Boolean, Unit> onTagSelected;

    public SelneTixAdapter(TagSelectionHandler onTagSelected) {
        this.onTagSelected = onTagSelected;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(SelneTixViewHolder viewHolder, int position) {
        // Two columns: the first half of the items goes down the left column, the rest down the right one.
        int pos;
        if (getItemCount() % 2 == 0) {
            // With an even count such as 4 items, positions 0, 1, 2 and 3 map to items 0, 2, 1 and
            // 3.
            pos = position / 2 + position % 2 * (getItemCount() / 2);
        } else {
            // With an odd count such as 5 items, the left column gets 3 items, so positions 0 to 4
            // map to items 0, 3, 1, 4 and 2.
            pos = position / 2 + position % 2 * ((getItemCount() + 1) / 2);
        }

        SelneTix tag = items.get(pos);
        // Holders are reused, so the touch listener reads this field to report whichever tag is
        // bound now.
        viewHolder.tag = tag;

        String title;
        // A tag named exactly Other is shown with the localized string instead of its name.
        if (Objects.equals(viewHolder.tag.getName(), "Other")) {
            title = viewHolder.itemView.getContext().getString(R.string.other);
        } else {
            title = viewHolder.tag.getName();
        }
        viewHolder.titleTv.setText(title);

        String color = viewHolder.tag.getColor();
        viewHolder.colorView.setColor(color);
    }

    @Override
    public final SelneTixViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_power_tag, viewGroup, false);
        return new SelneTixViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final class SelneTixViewHolder extends RecyclerView.ViewHolder {

        public SelneTix tag;

        public final TextView titleTv;

        public final CircleView colorView;

        public final float textSize;

        public SelneTixViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_power_tag_title_tv);
            colorView = itemView.findViewById(R.id.item_power_tag_color_cv);
            // The size is captured once, before any touch changes it, so the listener can restore
            // it and scale from it.
            textSize = titleTv.getTextSize();
            titleTv.setOnTouchListener(new SelneTixTouchListener(this, SelneTixAdapter.this));
        }
    }
}
