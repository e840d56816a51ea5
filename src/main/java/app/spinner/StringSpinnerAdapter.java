/*
 * Spinner adapter over plain strings. getView builds every row by reusing or inflating the plain
 * layout, and getDropDownView adds a card background on top of that row. Each title's color
 * depends on whether HeatingType can resolve it. The inflated text colors are cached in the view's
 * tag so they can be restored on recycled rows. The count is reduced by one, so the final string
 * is never offered.
 */
package app.spinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.data.model.HeatingType;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StringSpinnerAdapter extends ArrayAdapter<String> {
    public final Context context;
    public final List<String> items;
    public final boolean useBoldText;

    public StringSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.items = items;
        this.useBoldText = false;
    }

    // The last item is left out of the list.
    @Override
    public final int getCount() {
        // With four strings this returns 3, so positions 0 to 2 are shown and index 3 is never
        // requested.
        return super.getCount() - 1;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = getView(i, view, parent);
        v.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.card_background1));
        return v;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The constructor fixes useBoldText to false, so rows always use item_spinner.
        int layout = useBoldText ? R.layout.item_spinner_bold : R.layout.item_spinner;

        view = (view != null) ? view : inflater.inflate(layout, viewGroup, false);

        TextView titleTextView = view.findViewById(R.id.item_spinner_title_tv);
        // Caching only on first sight keeps the inflated colors rather than a base_50 color set
        // for an earlier item, so the else branch below can restore them.
        if (titleTextView.getTag() == null) {
            titleTextView.setTag(titleTextView.getTextColors());
        }

        String item = this.items.get(position);

        // Titles without a matching heating type are shown dimmed.
        if (HeatingType.Companion.findHeatingTypeByTitle(item, context) == HeatingType.NONE) {
            titleTextView.setTextColor(context.getColor(R.color.base_50));
        } else {
            titleTextView.setTextColor((ColorStateList) titleTextView.getTag());
        }

        titleTextView.setText(item);

        return view;
    }
}
