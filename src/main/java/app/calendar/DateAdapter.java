/*
 * Lists Dates in a RecyclerView, labelling each row by year or by full month name depending on
 * mode, and shows a check icon on at most one row. Each bind attaches a DateClickListener that
 * holds the row's position; on a tap that listener reports the date through DateSelectListener,
 * stores selectedPosition and redraws all rows.
 */
package app.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import views.ViewInflater;

public final class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    public final List<Date> dates;
    public final DateSelectListener selectListener;
    public final String mode;
    public int selectedPosition;

    /**
     * Keeps the caller's list itself rather than a copy, so the item count and labels follow later
     * changes once rows are rebound. selectedPosition starts at -1, so no row is checked until a
     * tap.
     */
    public DateAdapter(List<? extends Date> list, String string, DateSelectListener dateSelectListener) {
        super();
        Intrinsics.checkNotNullParameter(list, "values");
        Intrinsics.checkNotNullParameter(dateSelectListener, "selectValueListener");
        this.dates = (List<Date>) list;
        this.mode = string;
        this.selectListener = dateSelectListener;
        this.selectedPosition = -1;
    }

    @Override
    public final void onBindViewHolder(DateViewHolder dateViewHolder, int position) {
        Date date;
        Intrinsics.checkNotNullParameter(dateViewHolder, "holder");
        String string = this.mode;

        // Any mode other than "year" or "month" leaves the label text as it already was.
        if (Intrinsics.areEqual(string, "year")) {
            date = this.dates.get(position);
            // A date in March 2024, for example, shows "2024" here and "March" in month mode, in
            // the device's language.
            dateViewHolder.label.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
        } else if (Intrinsics.areEqual(string, "month")) {
            date = this.dates.get(position);
            dateViewHolder.label.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(date));
        }
        dateViewHolder.itemView.setOnClickListener(new DateClickListener(this, position, dateViewHolder));
        // 0 is View.VISIBLE and 8 is View.GONE, so unchecked rows take no space for the icon.
        int visibility = this.selectedPosition == position ? 0 : 8;
        dateViewHolder.checkIcon.setVisibility(visibility);
    }

    @Override
    public final DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, "parent", R.layout.item_year_calendar, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DateViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.dates.size();
    }

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    public final class DateViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView checkIcon;

        public DateViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.year_tv);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.year_tv)");
            this.label = (TextView)child;
            child = view.findViewById(R.id.year_check_iv);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.year_check_iv)");
            this.checkIcon = (ImageView)child;
        }
    }
}
