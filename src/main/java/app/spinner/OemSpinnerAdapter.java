/*
 * Spinner adapter over SelectableValue items. Its closed and dropdown views both come from
 * getItemView, which reuses or inflates a row and sets its title, opacity and text color.
 * getDropDownView then paints a background chosen from the current Oem. The title view's original
 * text colors are cached in a keyed tag, so a color changed for one position can be restored when
 * the row is recycled for another. OemItemFactory turns plain strings into the item list the
 * constructor takes.
 */
package app.spinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import app.field.SelectableValue;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OemSpinnerAdapter extends ArrayAdapter<SelectableValue> {
    public final boolean useBoldText;
    public final List<SelectableValue> items;
    public static final int NO_SELECTION = 0;


    public OemSpinnerAdapter(Context context, ArrayList<SelectableValue> items, boolean useBoldText) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        this.useBoldText = useBoldText;
    }


    public final View getItemView(int position, View view, ViewGroup viewGroup) {
        Context context = getContext();
        var inflater = LayoutInflater.from(context);
        var layout = useBoldText && Oem.HOME_ENERGY_CONNECT.isCurrent()
                ? R.layout.item_spinner_bold
                : R.layout.item_spinner;

        // A recycled view is kept as it is, so the bold or plain layout choice only applies to
        // newly inflated rows.
        view = (view != null) ? view : inflater.inflate(layout, viewGroup, false);

        TextView titleTextView = view.findViewById(R.id.item_spinner_title_tv);
        // The colors are stored only the first time a title view is seen. That keeps the inflated
        // colors rather than a color set later for position 0.
        if (titleTextView.getTag(R.id.item_spinner_title_tv) == null) {
            titleTextView.setTag(R.id.item_spinner_title_tv, titleTextView.getTextColors());
        }
        var items = this.items;
        if (items.get(position).isRestricted) {
            titleTextView.setAlpha(0.3f);
        } else {
            // Opacity is reset explicitly because a recycled row may still carry the 0.3 alpha of
            // a restricted item.
            titleTextView.setAlpha(1f);
        }

        if (Oem.THERMONDO.isCurrent()) {
            // Under THERMONDO, position 0 gets the base color and every other position gets the
            // cached original colors back.
            if (position == NO_SELECTION) {
                titleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.base));
            } else {
                titleTextView.setTextColor((ColorStateList) titleTextView.getTag(R.id.item_spinner_title_tv));
            }
        }

        titleTextView.setText(items.get(position).name);
        return view;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        var itemView = getItemView(i, view, viewGroup);
        var oem = Oem.Companion.getCurrent();
        int bgColor;

        // Six OEMs share card_background1 and three share color_secondary_background. Every other
        // OEM falls back to color_primary_background.
        switch (oem) {
            case RCT:
            case THERMONDO:
            case HEIM_AG:
            case SOLAREINS:
            case ABB:
            case ACTENSYS:
                bgColor = R.color.card_background1;
                break;
            case ETAVIS:
            case ENVISION:
            case ENERGY_CONNECT:
                bgColor = R.color.color_secondary_background;
                break;
            default:
                bgColor = R.color.color_primary_background;
                break;
        }
        itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), bgColor));
        return itemView;
    }


    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return getItemView(i, view, viewGroup);
    }

    public static final class OemItemFactory {

        public static ArrayList<SelectableValue> toItems(List<String> list) {
            Intrinsics.checkNotNullParameter(list, "list");

            // The capacity hint equals the list size, because a List is a Collection; the default
            // of 10 only applies to non-collections.
            var arrayList = new ArrayList<SelectableValue>(
                    CollectionsKt.collectionSizeOrDefault(list, 10));

            for (String element : list) {
                // Each string becomes one item, with the remaining constructor arguments set to
                // the same fixed values for every entry.
                var item = new SelectableValue(0, 0, element, null, false, 26);
                arrayList.add(item);
            }

            return arrayList;
        }
    }
}
