/*
 * Drop-down adapter that shows SelectableValue actions as rows and reports the tapped one through
 * OnActionSelectedListener. getView and getDropDownView both go through createItemView, so the
 * closed view and the open list rows look alike. Every call inflates a new row and ignores
 * convertView. Each row carries an ActionItemClickListener that stores its position, and on click
 * that position is turned back into an entry of items.
 */
package app.ui.switchingtimes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlerel.solarmangerenduser.helion.R;

import app.field.SelectableValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchingTimeActionAdapter extends ArrayAdapter<SelectableValue> {
    
    /**
     * The same list that is passed to the ArrayAdapter constructor. createItemView and
     * ActionItemClickListener both index into it by position.
     */
    @NotNull
    public final List<SelectableValue> items;
    
    @NotNull
    public final app.ui.switchingtimes.SwitchingTimeActionAdapter.OnActionSelectedListener listener;

    /**
     * Holds the same layout resource as the one given to super, and createItemView inflates from
     * it.
     */
    public final int layoutRes;
    
    public SwitchingTimeActionAdapter(@NotNull Context context,@NotNull ArrayList<SelectableValue> items,@NotNull app.ui.switchingtimes.SwitchingTimeActionAdapter.OnActionSelectedListener listener) {
        super(context,R.layout.switching_time_action_item, items);
        Intrinsics.checkNotNullParameter(context,  "context");
        this.layoutRes = R.layout.switching_time_action_item;
        this.items = items;
        this.listener = listener;
    }
    
    @Override
    @NotNull
    public final View getDropDownView(int position,@Nullable View convertView,@NotNull ViewGroup parent) {
        String paramName = "parent";
        Intrinsics.checkNotNullParameter(parent, paramName);
        // Same row as getView, so the open list shows the same top and bottom styling.
        return this.createItemView(parent, position);
    }
    
    @Override
    @NotNull
    public final View getView(int position,@Nullable View convertView,@NotNull ViewGroup parent) {
        String paramName = "parent";
        Intrinsics.checkNotNullParameter(parent, paramName);
        return this.createItemView(parent, position);
    }
    
    public final View createItemView(ViewGroup parent, int position) {
        // attachToRoot is false because the caller adds the returned view itself. Passing parent
        // only supplies its layout params.
        View itemView = LayoutInflater.from(this.getContext()).inflate(this.layoutRes, parent, false);
        View divider = itemView.findViewById(R.id.action_item_divider_v);
        TextView tvActionItem = itemView.findViewById(R.id.action_item_value_tv);
        // The outer background is set on every row, and the position-dependent background goes on
        // the text view below.
        itemView.setBackground(ContextCompat.getDrawable(this.getContext(),R.drawable.bg_switching_time_dropdown));
        // the first item has no divider and uses the top background
        if(position == 0) {
            divider.setVisibility(View.GONE);
            tvActionItem.setBackground(ContextCompat.getDrawable(this.getContext(),R.drawable.switching_time_action_item_bg_top));
        } else {
            tvActionItem.setBackground(ContextCompat.getDrawable(this.getContext(),R.drawable.switching_time_action_item_bg_bottom));
        }
        tvActionItem.setText(((SelectableValue)this.items.get(position)).name);
        // Restricted entries are drawn at 30% opacity, but they still get the same click listener
        // below.
        if(((SelectableValue)this.items.get(position)).isRestricted) {
            tvActionItem.setAlpha(0.3F);
        }
        // A new listener is made for each row, so each click reports the position that row was
        // built for.
        itemView.setOnClickListener((View.OnClickListener)(new ActionItemClickListener(this, position)));
        return itemView;
    }
    
    /**
     * Receives the SelectableValue of the row the user tapped.
     */
    public interface OnActionSelectedListener {
        void onActionSelected(@NotNull SelectableValue value);
    }
}
