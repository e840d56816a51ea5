/*
 * RecyclerView adapter that lists switching times. Each row shows the from-to range, the active
 * days as names from dayNames, and the name of the entry in actions whose index equals the item's
 * action. setItems replaces the whole list and the enabled flag, then rebinds every row. dayNames,
 * actions and listener are public fields that callers fill directly. Tapping a row creates a
 * SwitchingTimeClickListener, which passes the position and item on to listener.
 */
package app.ui.switchingtimes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.view.LayoutInflater;
import app.field.SelectableValue;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingTimesAdapter extends RecyclerView.Adapter {

    /**
     * This adapter owns the list. setItems clears it and copies in the caller's elements, so later
     * changes to the caller's list only appear after another setItems call.
     */
    public final ArrayList<SwitchingTimesValue> items = new ArrayList();

    /**
     * Keyed by day index. Its size decides how many entries of each item's activeDays are read.
     */
    public final HashMap dayNames = new HashMap();

    @Nullable
    public SwitchingTimesAdapter.SwitchingTimesListener listener;

    @NotNull
    public List<SelectableValue> actions = new ArrayList<>();

    public boolean enabled;

    /**
     * A null listItems leaves the adapter empty. notifyDataSetChanged rebinds all rows, so the new
     * enabled value reaches every row.
     */
    public final void setItems(@Nullable List<? extends SwitchingTimesValue> listItems, boolean enabled) {
        this.items.clear();
        if (listItems != null) {
            this.items.addAll(listItems);
        }

        this.enabled = enabled;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        SwitchingTimesAdapter.SwitchingTimeViewHolder holder = (SwitchingTimeViewHolder) viewHolder;
        SwitchingTimesValue item = (SwitchingTimesValue) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        StringBuilder stringBuilder = (new StringBuilder()).append(item.getFrom()).append(" - ").append(item.getTo());
        TextView textView = holder.timeRangeTv;
        if (textView != null) {
            textView.setText((CharSequence) stringBuilder.toString());
        }

        StringBuilder stringBuilderDays = new StringBuilder();
        boolean allActiveDays = true;
        int dayIndex = 0;

        // Example: activeDays [1,0,1] with dayNames {0:"A",1:"B",2:"C"} gives "A C " and sets
        // allActiveDays to false. activeDays needs at least dayNames.size() entries. With an empty
        // dayNames the loop never runs and allActiveDays stays true.
        for (int daysCount = this.dayNames.size(); dayIndex < daysCount; ++dayIndex) {
            // A day counts as active only when its entry equals 1, so 0 or any other value marks
            // it inactive.
            if (item.getActiveDays()[dayIndex] == (double) 1) {
                stringBuilderDays.append((String)this.dayNames.get(dayIndex)).append(" ");
            } else {
                allActiveDays = false;
            }
        }

        TextView activeDaysTv = holder.activeDaysTv;
        if (allActiveDays) {
            if (activeDaysTv != null) {
                // When every day is active, the day list is thrown away and the all-days string is
                // shown instead.
                stringBuilderDays = new StringBuilder();
                View view = holder.itemView;
                activeDaysTv.setText((CharSequence) stringBuilderDays.append(view.getContext().getString(R.string.switching_times_all_days)).toString());
            }
        } else if (activeDaysTv != null) {
            activeDaysTv.setText((CharSequence) stringBuilderDays.toString());
        }

        // The action text is forced to white only when this Oem value is the current one;
        // otherwise it keeps the layout's colour.
        if (Oem.EZEE.isCurrent()) {
            TextView actionTv = holder.actionTv;
            if (actionTv != null) {
                actionTv.setTextColor(holder.itemView.getResources().getColor(android.R.color.white));
            }
        }

        TextView actionTv = holder.actionTv;
        if (actionTv != null) {
            Iterator<SelectableValue> iterator = this.actions.iterator();

            // first action whose index matches the item's action, or null
            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    SelectableValue it = (SelectableValue) element;
                    int index = it.index;
                    // A null action never matches, and the null check comes before the comparison
                    // so the Integer is never unboxed while null.
                    Integer itemAction = item.getAction();
                    if (itemAction == null || index != itemAction) {
                        continue;
                    }

                    match = element;
                    break;
                }

                match = null;
                break;
            }

            SelectableValue action = (SelectableValue) match;
            // With no match, setText(null) leaves the field empty.
            actionTv.setText((CharSequence) (action != null ? action.name : null));
        }

        holder.itemView.setEnabled(!this.enabled);
        // A new listener is built on every bind, so the captured position and item always match
        // the row's current data.
        holder.itemView.setOnClickListener((View.OnClickListener) (new SwitchingTimeClickListener(this, position, item)));
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the holder's view itself.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.swithcing_time_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedView, "view");
        return new SwitchingTimeViewHolder(inflatedView);
    }

    /**
     * SwitchingTimeClickListener calls onTimeClicked with the bound position and item.
     */
    public  interface SwitchingTimesListener {
        void onTimeClicked(int position, @NotNull SwitchingTimesValue item);

        void onTimeRemoved(int position);
    }

    /**
     * Looks up the three text views once per holder. They are nullable, and onBindViewHolder skips
     * any that is missing.
     */
    public final class SwitchingTimeViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public final TextView timeRangeTv;
        @Nullable
        public final TextView activeDaysTv;
        @Nullable
        public final TextView actionTv;

        public SwitchingTimeViewHolder(@NotNull View itemView) {
            super(itemView);
            this.timeRangeTv = (TextView) itemView.findViewById(R.id.swt_item_time_range_tv);
            this.activeDaysTv = (TextView) itemView.findViewById(R.id.swt_item_active_days_tv);
            this.actionTv = (TextView) itemView.findViewById(R.id.swt_item_action_tv);
        }
    }
}
