/*
 * Filters the company list as the user types, working directly on the fragment's
 * CompanyFilterAdapter. Only onTextChanged acts; the other callbacks just null-check their
 * argument. Each change rebuilds adapter.companies from adapter.allCompanies, so the full list is
 * never shrunk and deleting characters widens the results again.
 */
package bradelor;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.companyfilter.CompanyFilterAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CompanySearchWatcher implements TextWatcher {
    public final BradeLorFragment fragment;

    public CompanySearchWatcher(BradeLorFragment bradeLorFragment) {
        this.fragment = bradeLorFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Nothing happens until the fragment has created its adapter.
        CompanyFilterAdapter companyFilterAdapter = this.fragment.adapter;
        if (companyFilterAdapter != null) {
            String charSequence2 = charSequence.toString();
            Intrinsics.checkNotNullParameter(charSequence2, "text");
            // An empty query short-cuts to a copy of the whole list.
            if (charSequence2.length() == 0) {
                companyFilterAdapter.companies = new ArrayList<>(companyFilterAdapter.allCompanies);
                companyFilterAdapter.notifyDataSetChanged();
                return;
            }
            ArrayList arrayList = new ArrayList();
            for (ICompany iCompany : companyFilterAdapter.allCompanies) {
                // A company with a null name fails this check and stops the filtering.
                String asString = iCompany.name();
                Intrinsics.checkNotNullExpressionValue(asString, "company.name()");
                // Both sides are lowercased with the default locale, so the match ignores case:
                // "ROOF" becomes "roof" and matches a company named "South Roof" (lowercased
                // "south roof"), but not "North Field".
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = asString.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowerCase2 = charSequence2.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                // false disables ignoreCase, which the lowercasing above already covers; a match
                // at any position counts.
                if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                    arrayList.add(iCompany);
                }
            }
            // Matches keep their order from allCompanies.
            companyFilterAdapter.companies = new ArrayList<>(arrayList);
            companyFilterAdapter.notifyDataSetChanged();
        }
    }
}
