/*
 * Adapts a list of Dates to a spinner and draws each row, closed or dropped down, as the full
 * month name in the device locale. getView and getDropDownView both build a fresh row through
 * createItemView. The adapter keeps items and listener where MonthItemClickListener can read them,
 * and that listener reports a Date together with its position.
 */
package app.calendar;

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

import kotlin.jvm.internal.Intrinsics;

/**
 * Spinner adapter that shows each Date as a month name; the spinner's OnItemSelectedListener
 * reports the picked row.
 */
public final class MonthSpinnerAdapter extends ArrayAdapter<Date> {

    public final int itemLayoutRes;
    /**
     * The list given to the constructor, which is also passed to ArrayAdapter; createItemView and
     * MonthItemClickListener index into it by position.
     */
    public final List<Date> items;
    public final OnMonthSelectedListener listener;

    public MonthSpinnerAdapter(Context context, ArrayList<Date> arrayList,
                               OnMonthSelectedListener onMonthSelectedListener) {
        super(context, R.layout.item_year_spinner, arrayList);

        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(onMonthSelectedListener, "listener");

        this.itemLayoutRes = R.layout.item_year_spinner;
        this.items = arrayList;
        this.listener = onMonthSelectedListener;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each call inflates a new row.
        return createItemView(position, viewGroup);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return createItemView(position, viewGroup);
    }

    public final View createItemView(int position, ViewGroup viewGroup) {
        // With attachToRoot false the row takes its layout params from the parent without being
        // added to it; the spinner places the row itself.
        View inflate = LayoutInflater.from(getContext())
                .inflate(this.itemLayoutRes, viewGroup, false);

        TextView textView = (TextView) inflate.findViewById(R.id.calendar_year_tv);
        Date date = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(textView, "valueTv");

        // MMMM gives the full month name, not a number or a short form, in the default locale's
        // language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        textView.setText(simpleDateFormat.format(date));

        // Rows take no taps of their own: the spinner opens its list and reports the picked row
        // through its OnItemSelectedListener.
        return inflate;
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(Date date, int position);
    }
}
