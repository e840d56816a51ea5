/*
 * Screen listing companies with a search box, from which the user picks one company as a filter.
 * onCreateView binds the views, sets up the toolbar and creates the CompanyFilterAdapter with this
 * fragment as its listener; onViewCreated then attaches CompanySearchWatcher and asks the
 * presenter to load companies. The presenter answers through showCompanies or
 * showFilteredCompanies, which refill the adapter, and a tap on a row goes back to the presenter
 * via onCompanySelected. After a selection the presenter calls close, which leaves through the
 * activity's back handling.
 */
package bradelor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import app.drasadex.OnClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.ui.companyfilter.CompanyFilterAdapter;
import helpers.ActivityLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class BradeLorFragment extends CompaniesBaseFragment<BradeLorContract> implements BradeLorView, CompanyFilterAdapter.OnCompanySelectedListener {
    /**
     * Assigned in the static block below rather than inline, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Created in onCreateView; null before that, so list updates arriving earlier are dropped.
     */
    public CompanyFilterAdapter adapter;
    public ConstraintLayout backgroundLayout;
    public FilterToolbar filterToolbar;
    public EditText searchInput;
    public RecyclerView rvAllCompanies;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCompanySelected(ICompany company) {
        // A null presenter means the tap is ignored.
        BradeLorContract presenter = this.presenter;
        if (presenter != null) {
            // A company with a null id fails the next check instead of reaching the presenter as
            // null.
            String companyFilterItem = company.id();
            Intrinsics.checkNotNullExpressionValue(companyFilterItem, "companyFilterItem.id()");
            presenter.selectCompany(companyFilterItem);
        }
    }

    @Override
    public final void showCompanies(List<? extends ICompany> list) {
        CompanyFilterAdapter companyFilterAdapter = this.adapter;
        if (companyFilterAdapter != null) {
            // allCompanies keeps the full list while companies is a separate copy the search
            // watcher can rebuild and shrink without touching the source.
            companyFilterAdapter.allCompanies = list;
            companyFilterAdapter.companies = new ArrayList<>(companyFilterAdapter.allCompanies);
            // A plain refresh clears any highlighted selection.
            companyFilterAdapter.selectedCompanyId = null;
            // Text already in the search box is not reapplied here: the refilled list shows every
            // company until the next edit.
            companyFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showFilteredCompanies(String companyId, List list) {
        CompanyFilterAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            List<? extends ICompany> companies = list;
            adapter2.allCompanies = companies;
            adapter2.companies = new ArrayList<>(adapter2.allCompanies);
            // Same refill as showCompanies, except companyId is kept as the selected row instead
            // of cleared.
            adapter2.selectedCompanyId = companyId;
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final void close() {
        // getActivity is null once detached, so a late close does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the caller adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_filter_all_companies, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // Each lookup is checked non-null at once, so a layout missing an id fails here rather
        // than at first use.
        View findViewById = inflate.findViewById(R.id.fragment_filter_all_companies_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f…er_all_companies_toolbar)");
        this.filterToolbar = (FilterToolbar) findViewById;
        View findViewById2 = inflate.findViewById(R.id.fragment_all_companies_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.fragment_all_companies_rv)");
        this.rvAllCompanies = (RecyclerView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.fragment_filter_all_companies_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.f…_filter_all_companies_cl)");
        this.backgroundLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.fragment_filter_all_companies_search_et);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.f…_all_companies_search_et)");
        this.searchInput = (EditText) findViewById4;
        // The background layout is bound above so the helper can apply the activity's background
        // to it.
        FragmentActivity activity = getActivity();
        ConstraintLayout constraintLayout = this.backgroundLayout;
        // Each field re-read is guarded; a null value throws UninitializedPropertyAccessException
        // carrying the given name.
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        ActivityLayoutHelper.applyBackground(activity, constraintLayout);
        FilterToolbar filterToolbar2 = this.filterToolbar;
        if (filterToolbar2 != null) {
            ImageView imageView = filterToolbar2.closeIcon;
            // The close icon is shown as a back arrow.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(filterToolbar2.getResources().getDrawable(R.drawable.ic_back));
            FilterToolbar filterToolbar3 = this.filterToolbar;
            if (filterToolbar3 != null) {
                String string = getString(R.string.all_companies);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_companies)");
                filterToolbar3.setTitle(string);
                FilterToolbar filterToolbar4 = this.filterToolbar;
                if (filterToolbar4 != null) {
                    BradeLorContract bradeLorContract = this.presenter;
                    // Reset shows only when the presenter reports an active filter; with no
                    // presenter yet it stays hidden.
                    filterToolbar4.setResetVisible(bradeLorContract != null ? bradeLorContract.hasActiveFilter() : false);
                    FilterToolbar filterToolbar5 = this.filterToolbar;
                    if (filterToolbar5 != null) {
                        // Reset and close taps go through dispatchers holding this fragment.
                        filterToolbar5.setOnResetClick(new ClickDispatcher2(10, this));
                        FilterToolbar filterToolbar6 = this.filterToolbar;
                        if (filterToolbar6 != null) {
                            filterToolbar6.setOnCloseClick(new OnClickDispatcher(10, this));
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
                            linearLayoutManager.setOrientation(1);
                            RecyclerView recyclerView = this.rvAllCompanies;
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(linearLayoutManager);
                                RecyclerView recyclerView2 = this.rvAllCompanies;
                                if (recyclerView2 != null) {
                                    recyclerView2.setItemAnimator(new DefaultItemAnimator());
                                    CompanyFilterAdapter companyFilterAdapter = new CompanyFilterAdapter();
                                    this.adapter = companyFilterAdapter;
                                    // The listener is set before the adapter is attached, so taps
                                    // from the first bound rows reach onCompanySelected.
                                    companyFilterAdapter.listener = this;
                                    RecyclerView recyclerView3 = this.rvAllCompanies;
                                    if (recyclerView3 != null) {
                                        recyclerView3.setAdapter(companyFilterAdapter);
                                        return inflate;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rvAllCompanies");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rvAllCompanies");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rvAllCompanies");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so searchInput and adapter are already set.
        EditText editText = this.searchInput;
        if (editText != null) {
            // The watcher filters the adapter directly on each keystroke without going through the
            // presenter.
            editText.addTextChangedListener(new CompanySearchWatcher(this));
            BradeLorContract bradeLorContract = this.presenter;
            if (bradeLorContract != null) {
                // Loading starts only after the adapter exists, so the presenter's showCompanies
                // reply can fill it; without a presenter nothing loads.
                bradeLorContract.loadCompanies();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("etSearchCompanies");
        throw null;
    }
}
