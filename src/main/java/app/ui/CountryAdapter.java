/*
 * Lists countries for a searchable dropdown. The full list is kept unchanged, while counts, items
 * and row views read a separate filtered copy that CountryFilter rewrites on each query. Each row
 * shows the country name and a flag built from the country's code.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;

import app.dashboard.widgets.ActionClickListener;
import app.widget.view.CountrySelectedHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CountryAdapter extends ArrayAdapter {
    public final List<Country> countries;
    public final Function1<Country, Unit> onCountryClick;
    public final ArrayList filteredCountries;
    public final CountryFilter filter;



    public CountryAdapter(Context context, ArrayList countries, CountrySelectedHandler onCountryClick) {
        super(context, 0, countries);
        this.countries = countries;
        this.onCountryClick = onCountryClick;
        // This is a separate copy, so clearing it during filtering leaves the full list intact. It
        // starts equal to the full list, so every country shows before any query.
        this.filteredCountries = new ArrayList(countries);
        this.filter = new CountryFilter(this);
    }


    /**
     * Overridden together with getItem so the widget sees the filtered rows rather than the list
     * passed to the superclass.
     */
    public int getCount() {
        return this.filteredCountries.size();
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        viewGroup.setPadding(0, 0, 0, 0);
        return view;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Object getItem(int i) {
        return (Country) this.filteredCountries.get(i);
    }

    public View getView(int i, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_country, parent, false);
        }
        Country item = (Country) this.filteredCountries.get(i);
        TextView nameTextView = (TextView) view.findViewById(R.id.item_choose_country_name_tv);
        if (nameTextView != null) {
            nameTextView.setText(item.getCountryName());
        }
        TextView flagTextView = (TextView) view.findViewById(R.id.item_choose_country_flag_iv);
        if (flagTextView != null) {
            flagTextView.setText(Country.Companion.localeToEmoji(item.getCode()));
        }
        // The listener is replaced on every bind, so a reused row acts on the country it now
        // shows, not on an earlier one.
        view.setOnClickListener(new ActionClickListener(6, this, item));
        return view;
    }
}
