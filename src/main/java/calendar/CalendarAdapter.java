/*
 * Binds day-of-month items to grid cells. The cell at selectedIndex gets the circle background and
 * the selected color, and days after today's day in today's month are grayed. Each bind attaches a
 * DayClickListener holding that cell's position. The listener updates selectedIndex, hands the
 * cell text to the DayClickCallback and rebinds every cell, which moves the highlight.
 */
package calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

public final class CalendarAdapter extends RecyclerView.Adapter {

    public final ArrayList<DayMonthItem> days;
    public final DayClickCallback onItemListener;
    public final DayMonthItem today;

    /**
     * Position of the highlighted cell. A value of -1, or any value outside the list, highlights
     * no cell. DayClickListener changes it before rebinding.
     */
    public int selectedIndex;

    public final class CalendarViewHolder extends RecyclerView.ViewHolder {

        public final TextView dayTextView;

        public final DayClickCallback listener;

        public CalendarViewHolder(View view, DayClickCallback dayClickCallback) {
            super(view);
            Intrinsics.checkNotNullParameter(dayClickCallback, "onItemListener");
            this.listener = dayClickCallback;
            View findViewById = view.findViewById(R.id.cell_day_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cell_day_tv)");
            this.dayTextView = (TextView) findViewById;
        }
    }

    public CalendarAdapter(ArrayList<DayMonthItem> arrayList, DayClickCallback dayClickCallback, DayMonthItem dayMonthItem, int i) {
        Intrinsics.checkNotNullParameter(dayClickCallback, "onItemListener");
        this.days = arrayList;
        this.onItemListener = dayClickCallback;
        this.today = dayMonthItem;
        this.selectedIndex = i;
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalendarViewHolder calendarViewHolder = (CalendarViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(calendarViewHolder, "holder");
        DayMonthItem dayMonthItem = this.days.get(i);
        TextView textView = ((CalendarViewHolder) viewHolder).dayTextView;
        // Cells show only the day number; the click path reads this text back and the callback
        // parses it as the day.
        textView.setText(String.valueOf(dayMonthItem.day));
        // A fresh listener per bind captures the current position, so a recycled holder reports
        // the day it now shows.
        CalendarAdapter calendarAdapter = this;
        ((CalendarViewHolder) viewHolder).itemView.setOnClickListener(new DayClickListener(calendarAdapter, i, calendarViewHolder));
        // Both branches set background and color because a recycled holder may still carry styling
        // from the position it showed before.
        if (this.selectedIndex == i) {
            textView.setBackground(((CalendarViewHolder) viewHolder).itemView.getResources().getDrawable(R.drawable.bg_circle_calendar));
            textView.setTextColor(((CalendarViewHolder) viewHolder).itemView.getResources().getColor(R.color.widget_calendar_item_selected));
        } else {
            textView.setBackground(null);
            textView.setTextColor(((CalendarViewHolder) viewHolder).itemView.getResources().getColor(R.color.widget_calendar_item));
        }
        try {
            // grey out days after today in the current month
            if (this.today.day != -1 && dayMonthItem.day > this.today.day) {
                // This runs after the selection styling, so on a later day the gray color
                // overrides the selected color.
                if (dayMonthItem.month == this.today.month) {
                    textView.setTextColor(((CalendarViewHolder) viewHolder).itemView.getResources().getColor(R.color.widget_calendar_item_grey_out));
                }
            }
        } catch (NumberFormatException unused) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, "parent", R.layout.item_calendar_cell, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Cell height is a fifth of the parent's height, enough for five rows of seven; a
        // 500-pixel-high grid gives 100-pixel cells.
        layoutParams.height = (int) (((double) viewGroup.getHeight()) * 0.2d);
        return new CalendarViewHolder(view, this.onItemListener);
    }

    public interface DayClickCallback {
        void onDaySelected(String dayText);
    }
}
