/*
 * Spinner adapter that shows a list of dates as text: month and year when the granularity is
 * MONTHLY, and the year alone for every other value. The closed spinner view and each dropdown row
 * both go through createItemView, which inflates a new row on every call. The dates field holds
 * the same list object that is passed to the ArrayAdapter constructor, so the adapter's item count
 * and the positions looked up here refer to one shared list.
 */
package app.energy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateSpinnerAdapter extends ArrayAdapter<Date> {

    /**
     * Indexed directly by position in createItemView, so a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public final List<Date> dates;

    public final Granularity granularity;

    public DateSpinnerAdapter(Context context, ArrayList<Date> items,
                              Granularity granularity) {
        // The dropdown layout passed to super is not used for rows, because both getView and
        // getDropDownView are overridden to inflate item_date_spinner.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.dates = items;
        this.granularity = granularity;
    }

    /**
     * Inflates with attachToRoot false so the parent lays out the row itself, then formats the
     * date at this position with the default locale. A new SimpleDateFormat is built on each call,
     * so no formatter is shared between rows.
     */
    public View createItemView(int position, ViewGroup parent) {
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_date_spinner, parent, false);

        TextView tv = view.findViewById(R.id.item_spinner_title_tv);

        Date date = this.dates.get(position);
        SimpleDateFormat dateFormat;

        // Monthly entries show month and year, all others only the year
        if (this.granularity == Granularity.MONTHLY) {
            dateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        }

        String dateString = dateFormat.format(date);
        tv.setText(dateString);


        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so dropdown rows are never recycled.
        return createItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }


    /**
     * Only MONTHLY changes the output; YEARLY and HOURS both print the four-digit year.
     */
    public enum Granularity {
        MONTHLY,
        YEARLY,
        HOURS
    }

}
