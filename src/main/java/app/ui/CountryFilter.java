/*
 * Turns a typed query into the countries whose names contain it, ignoring case and surrounding
 * spaces. It then copies that subset into the adapter's filtered list and asks the adapter to
 * redraw. Android's Filter machinery drives both steps through the instance the adapter returns
 * from getFilter.
 */
package app.ui;

import android.widget.Filter;

import com.fenlerel.solarmangerenduser.data.model.local.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountryFilter extends Filter {
    public final CountryAdapter adapter;

    public CountryFilter(CountryAdapter countryAdapter) {
        super();
        this.adapter = countryAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence prefix) {
        FilterResults searchResults = new FilterResults();
        boolean isPrefixEmpty = prefix == null || prefix.length() == 0;
        CountryAdapter adapter = this.adapter;
        // An empty or null query returns the full list itself, not a copy; publishResults only
        // copies from it, so the full list is never changed.
        if (isPrefixEmpty) {
            List countries = adapter.countries;
            searchResults.values = countries;
            searchResults.count = countries.size();
        } else {
            String normalizedPrefix = prefix.toString();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowercasePrefix = normalizedPrefix.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercasePrefix, "this as java.lang.String).toLowerCase(locale)");
            // Lowercasing with the default locale comes before trimming. A query of only spaces
            // trims to empty, and every name contains the empty string, so all countries match.
            String trimmedPrefix = StringsKt.trim(lowercasePrefix).toString();
            Iterable items = adapter.countries;
            ArrayList matchingCountries = new ArrayList();
            for (Object item : items) {
                String countryName = ((Country) item).getCountryName();
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowercaseCountryName = countryName.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowercaseCountryName, "this as java.lang.String).toLowerCase(locale)");
                // This is a substring test, not a prefix test: "ger" matches both Germany and
                // Algeria, because both lowercased names contain it.
                if (StringsKt.contains(lowercaseCountryName, trimmedPrefix, false)) {
                    matchingCountries.add(item);
                }
            }
            searchResults.values = matchingCountries;
            searchResults.count = matchingCountries.size();
        }
        return searchResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CountryAdapter adapter = this.adapter;
        adapter.filteredCountries.clear();
        List list = null;
        Object data = filterResults != null ? filterResults.values : null;
        // Null results, or any value other than a List, leave the filtered list empty, so the
        // adapter then shows no rows.
        List countries = data instanceof List ? (List) data : null;
        if (countries != null) {
            list = new ArrayList();
            for (Object next2 : countries) {
                if (next2 instanceof Country) {
                    list.add(next2);
                }
            }
        }
        if (list != null) {
            adapter.filteredCountries.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
