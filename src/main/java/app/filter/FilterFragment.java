/*
 * Shows the filter screen: a toolbar with save and reset actions, a company row, and five radio
 * groups for errors, signal, status, support contracts and installation finished. User checks flow
 * from each group's listener into the presenter's setters. The presenter drives the screen back
 * through the FilterView select methods, setCompanyName and close. onCreateView binds every view
 * field and wires the listeners, and only then does onViewCreated call the presenter's
 * onViewReady, so the views exist before the presenter can talk back. The host activity is cast to
 * FilterHost in onAttach and kept in presenter2.
 */
package app.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.FilterToolbar;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter.NextWidget;

import app.drasadex.ClickActionListener;
import helpers.ActivityLayoutHelper;
import dagger.hilt.android.AndroidEntryPoint;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hilt supplies the inherited presenter. The view fields stay null until onCreateView binds them,
 * and every accessor below throws UninitializedPropertyAccessException, naming the field, if it is
 * reached earlier.
 */
@AndroidEntryPoint
public final class FilterFragment extends HiltFragmentBase<FilterPresenter> implements FilterView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the host activity as a FilterHost, set in onAttach; it stays null if no activity was
     * available at attach time.
     */
    public FilterHost presenter2;

    /**
     * Contract the host activity must implement, because onAttach casts the activity to it without
     * checking.
     */
    public interface FilterHost {
        void onFilterDismissed();
    }

    /**
     * View references filled by onCreateView from the inflated layout; they are rebound whenever
     * the view is re-created and never cleared in this class.
     */
    public FilterToolbar filterToolbar;
    public NextWidget nextWidgetAllCompanies;
    public RadioGroup rgErrors;
    public AppCompatRadioButton rbYesErrors;
    public AppCompatRadioButton rbNoErrors;
    public RadioGroup rgSignal;
    public AppCompatRadioButton rbConnectedSignal;
    public AppCompatRadioButton rbNotConnectedSignal;
    public RadioGroup rgStatus;
    public AppCompatRadioButton rbActiveStatus;
    public AppCompatRadioButton rbPendingStatus;
    public AppCompatRadioButton rbDeactivatedStatus;
    public RadioGroup rgSupportContracts;
    public AppCompatRadioButton rbYesSupportContracts;
    public AppCompatRadioButton rbNoSupportContracts;
    public RadioGroup rgInstallationFinished;
    public AppCompatRadioButton rbYesInstallationFinished;
    public AppCompatRadioButton rbNoInstallationFinished;
    /**
     * Only hidden for authorized users; setCompanyName writes to the company row's title, not to
     * this view.
     */
    public TextView tvCompanyName;
    public ConstraintLayout backgroundCl;

    /**
     * Each select method checks one radio button. Because the RadioGroup then reports the change,
     * the group's listener also calls the matching presenter setter and shows the reset action, so
     * these calls echo back into the presenter. Called before onCreateView, the button is null and
     * the call throws.
     */
    @Override // app.filter.FilterView
    public void selectConnectedSignal() {
        AppCompatRadioButton appCompatRadioButton = this.rbConnectedSignal;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbConnectedSignal");
            throw null;
        }
    }

    /**
     * Checking pending unchecks any other status button in the same group and fires StatusListener
     * with PENDING.
     */
    @Override // app.filter.FilterView
    public void selectPendingStatus() {
        AppCompatRadioButton appCompatRadioButton = this.rbPendingStatus;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbPendingStatus");
            throw null;
        }
    }

    /**
     * Checking not-connected makes SignalListener send NOT_CONNECTED to the presenter.
     */
    @Override // app.filter.FilterView
    public void selectNotConnectedSignal() {
        AppCompatRadioButton appCompatRadioButton = this.rbNotConnectedSignal;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbNotConnectedSignal");
            throw null;
        }
    }

    /**
     * Fires SupportContractsListener, which passes false to the presenter.
     */
    @Override // app.filter.FilterView
    public void selectNoSupportContracts() {
        AppCompatRadioButton appCompatRadioButton = this.rbNoSupportContracts;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbNoSupportContracts");
            throw null;
        }
    }

    /**
     * Writes the name into the company row's title and recolors it with selected_text_color to
     * mark a chosen company; the separate tvCompanyName view is left untouched. It throws if
     * called before onCreateView.
     */
    @Override // app.filter.FilterView
    public void setCompanyName(String companyName) {
        NextWidget next = this.nextWidgetAllCompanies;
        if (next != null) {
            int color = getResources().getColor(R.color.selected_text_color);
            TextView titleTextView = next.titleText;
            titleTextView.setText(companyName);
            titleTextView.setTextColor(color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nextWidgetAllCompanies");
            throw null;
        }
    }

    /**
     * Fires InstallationFinishedListener, which calls setInstallationFinishedFilter(false).
     */
    @Override // app.filter.FilterView
    public void selectNoInstallationFinished() {
        AppCompatRadioButton appCompatRadioButton = this.rbNoInstallationFinished;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbNoInstallationFinished");
            throw null;
        }
    }

    /**
     * Hands off to the activity's back handling instead of removing the fragment itself. When the
     * fragment is detached, getActivity returns null and the call does nothing.
     */
    @Override // app.filter.FilterView
    public void close() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Checking yes here makes ErrorsListener call setErrorsFilter(true) and show reset.
     */
    @Override // app.filter.FilterView
    public void selectYesErrors() {
        AppCompatRadioButton appCompatRadioButton = this.rbYesErrors;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbYesErrors");
            throw null;
        }
    }

    /**
     * Checking no here makes ErrorsListener call setErrorsFilter(false).
     */
    @Override // app.filter.FilterView
    public void selectNoErrors() {
        AppCompatRadioButton appCompatRadioButton = this.rbNoErrors;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbNoErrors");
            throw null;
        }
    }

    @Override // app.filter.FilterView
    public void selectYesSupportContracts() {
        AppCompatRadioButton appCompatRadioButton = this.rbYesSupportContracts;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbYesSupportContracts");
            throw null;
        }
    }

    /**
     * Fires the first StatusListener branch, sending ACTIVE.
     */
    @Override // app.filter.FilterView
    public void selectActiveStatus() {
        AppCompatRadioButton appCompatRadioButton = this.rbActiveStatus;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbActiveStatus");
            throw null;
        }
    }

    /**
     * Fires InstallationFinishedListener with true.
     */
    @Override // app.filter.FilterView
    public void selectYesInstallationFinished() {
        AppCompatRadioButton appCompatRadioButton = this.rbYesInstallationFinished;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbYesInstallationFinished");
            throw null;
        }
    }

    /**
     * Checking deactivated fires the third StatusListener branch, sending DEACTIVATED.
     */
    @Override // app.filter.FilterView
    public void selectDeactivatedStatus() {
        AppCompatRadioButton appCompatRadioButton = this.rbDeactivatedStatus;
        if (appCompatRadioButton != null) {
            appCompatRadioButton.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rbDeactivatedStatus");
            throw null;
        }
    }

    /**
     * Casts the host activity to FilterHost. An activity that does not implement it fails here
     * with ClassCastException at attach time, not later when presenter2 is used.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            presenter2 = (FilterHost) getActivity();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Each lookup is cast to the type its field declares; a layout id bound to another widget
        // type fails here with ClassCastException.
        View findViewById = view.findViewById(R.id.fragment_filter_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragment_filter_toolbar)");
        this.filterToolbar = (FilterToolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.fragment_filter_all_companies);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.f\u2026ent_filter_all_companies)");
        this.nextWidgetAllCompanies = (NextWidget) findViewById2;
        View findViewById3 = view.findViewById(R.id.fragment_filter_errors_rg);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.fragment_filter_errors_rg)");
        this.rgErrors = (RadioGroup) findViewById3;
        View findViewById4 = view.findViewById(R.id.fragment_filter_errors_yes_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.f\u2026ent_filter_errors_yes_rb)");
        this.rbYesErrors = (AppCompatRadioButton) findViewById4;
        View findViewById5 = view.findViewById(R.id.fragment_filter_errors_no_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.f\u2026ment_filter_errors_no_rb)");
        this.rbNoErrors = (AppCompatRadioButton) findViewById5;
        View findViewById6 = view.findViewById(R.id.fragment_filter_signal_rg);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.fragment_filter_signal_rg)");
        this.rgSignal = (RadioGroup) findViewById6;
        View findViewById7 = view.findViewById(R.id.fragment_filter_connected_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.f\u2026ment_filter_connected_rb)");
        this.rbConnectedSignal = (AppCompatRadioButton) findViewById7;
        View findViewById8 = view.findViewById(R.id.fragment_filter_not_connected_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.f\u2026_filter_not_connected_rb)");
        this.rbNotConnectedSignal = (AppCompatRadioButton) findViewById8;
        View findViewById9 = view.findViewById(R.id.fragment_filter_status_rg);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.fragment_filter_status_rg)");
        this.rgStatus = (RadioGroup) findViewById9;
        View findViewById10 = view.findViewById(R.id.fragment_filter_active_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.fragment_filter_active_rb)");
        this.rbActiveStatus = (AppCompatRadioButton) findViewById10;
        View findViewById11 = view.findViewById(R.id.fragment_filter_pending_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.fragment_filter_pending_rb)");
        this.rbPendingStatus = (AppCompatRadioButton) findViewById11;
        View findViewById12 = view.findViewById(R.id.fragment_filter_deactivated_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.f\u2026nt_filter_deactivated_rb)");
        this.rbDeactivatedStatus = (AppCompatRadioButton) findViewById12;
        View findViewById13 = view.findViewById(R.id.fragment_filter_support_contracts_rg);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.f\u2026ter_support_contracts_rg)");
        this.rgSupportContracts = (RadioGroup) findViewById13;
        View findViewById14 = view.findViewById(R.id.fragment_filter_support_contracts_yes_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.f\u2026support_contracts_yes_rb)");
        this.rbYesSupportContracts = (AppCompatRadioButton) findViewById14;
        View findViewById15 = view.findViewById(R.id.fragment_filter_support_contracts_no_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.f\u2026_support_contracts_no_rb)");
        this.rbNoSupportContracts = (AppCompatRadioButton) findViewById15;
        View findViewById16 = view.findViewById(R.id.fragment_filter_installation_finished_rg);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.f\u2026installation_finished_rg)");
        this.rgInstallationFinished = (RadioGroup) findViewById16;
        View findViewById17 = view.findViewById(R.id.fragment_filter_installation_finished_yes_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.f\u2026allation_finished_yes_rb)");
        this.rbYesInstallationFinished = (AppCompatRadioButton) findViewById17;
        View findViewById18 = view.findViewById(R.id.fragment_filter_installation_finished_no_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.f\u2026tallation_finished_no_rb)");
        this.rbNoInstallationFinished = (AppCompatRadioButton) findViewById18;
        View findViewById19 = view.findViewById(R.id.fragment_filter_company_name_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.f\u2026t_filter_company_name_tv)");
        this.tvCompanyName = (TextView) findViewById19;
        View findViewById20 = view.findViewById(R.id.fragment_filter_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.fragment_filter_cl)");
        this.backgroundCl = (ConstraintLayout) findViewById20;
        // Toolbar actions reach the presenter through the inherited presenter field, read when the
        // click happens, not now.
        FilterToolbar filterToolbar = this.filterToolbar;
        if (filterToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
            throw null;
        }
        // On save, the presenter closes the filter. The presenter is dereferenced without a null
        // check, so it must be injected by then.
        filterToolbar.setOnSaveClick(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                ((FilterPresenter) FilterFragment.this.presenter).close();
            }
        });
        FilterToolbar filterToolbar2 = this.filterToolbar;
        if (filterToolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
            throw null;
        }
        // This listener changes no view itself; it only calls onResetClick on the presenter.
        filterToolbar2.setOnResetClick(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                ((FilterPresenter) FilterFragment.this.presenter).onResetClick();
            }
        });
        FilterToolbar filterToolbar3 = this.filterToolbar;
        if (filterToolbar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterToolbar");
            throw null;
        }
        // The initial reset visibility mirrors hasActiveFilters and falls back to hidden when no
        // presenter is injected. After that, each radio listener forces it visible on any check.
        FilterPresenter filterPresenter = this.presenter;
        filterToolbar3.setResetVisible(filterPresenter != null ? filterPresenter.hasActiveFilters() : false);
        // Listeners are attached only after the toolbar is set up, because each one writes to the
        // toolbar. A button checked before this point would not reach the presenter.
        RadioGroup radioGroup = this.rgErrors;
        if (radioGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rgErrors");
            throw null;
        }
        radioGroup.setOnCheckedChangeListener(new ErrorsListener(this));
        RadioGroup radioGroup2 = this.rgSignal;
        if (radioGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rgSignal");
            throw null;
        }
        radioGroup2.setOnCheckedChangeListener(new SignalListener(this));
        RadioGroup radioGroup3 = this.rgStatus;
        if (radioGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rgStatus");
            throw null;
        }
        radioGroup3.setOnCheckedChangeListener(new StatusListener(this));
        RadioGroup radioGroup4 = this.rgSupportContracts;
        if (radioGroup4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rgSupportContracts");
            throw null;
        }
        radioGroup4.setOnCheckedChangeListener(new SupportContractsListener(this));
        RadioGroup radioGroup5 = this.rgInstallationFinished;
        if (radioGroup5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rgInstallationFinished");
            throw null;
        }
        radioGroup5.setOnCheckedChangeListener(new InstallationFinishedListener(this));
        // getActivity may be null here; it is passed to applyBackground as is.
        FragmentActivity activity = getActivity();
        ConstraintLayout constraintLayout = this.backgroundCl;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        ActivityLayoutHelper.applyBackground(activity, constraintLayout);
        // Authorized users get neither the company row nor the company name. Everyone else,
        // including the case of no presenter, gets the row titled all_companies with a click
        // handler.
        FilterPresenter filterPresenter2 = this.presenter;
        if (filterPresenter2 != null && filterPresenter2.isAuthorized()) {
            NextWidget nextWidget = this.nextWidgetAllCompanies;
            if (nextWidget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextWidgetAllCompanies");
                throw null;
            }
            // GONE, not INVISIBLE, so the widget takes no layout space.
            nextWidget.setVisibility(View.GONE);
            TextView textView = this.tvCompanyName;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvCompanyName");
                throw null;
            }
        } else {
            NextWidget nextWidget2 = this.nextWidgetAllCompanies;
            if (nextWidget2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextWidgetAllCompanies");
                throw null;
            }
            // all_companies is the default title until setCompanyName replaces it and changes its
            // color.
            String string = getString(R.string.all_companies);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_companies)");
            nextWidget2.setTitle(string);
            NextWidget nextWidget3 = this.nextWidgetAllCompanies;
            if (nextWidget3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextWidgetAllCompanies");
                throw null;
            }
            // The row opens the company picker through the host.
            nextWidget3.setOnClickListener(new ClickActionListener(13, this));
        }
        // The caller adds the returned view to the container, which is why inflate was given
        // false.
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FilterPresenter filterPresenter = (FilterPresenter) this.presenter;
        Intrinsics.checkNotNull(filterPresenter);
        filterPresenter.onViewReady();
    }
}
