/*
 * Hosts the consumption-monitoring screen. onCreateView inflates the layout, binds the spinners,
 * radios, sensor list and chart, and attaches listeners that send the user's choices to the
 * presenter. onViewCreated then starts with monthly statistics. The presenter answers through the
 * DalmeBexView methods: date lists become new spinner adapters of the matching granularity,
 * selectFromPosition and selectToPosition move the spinners, and sensor items and chart data fill
 * the list and the chart. The view fields stay null until onCreateView runs, and most methods that
 * use them throw UninitializedPropertyAccessException before then.
 */
package app.dalmebex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.energy.DateSpinnerAdapter;
import app.energy.SelneTix;
import app.energy.SelneTixAdapter;
import helpers.ActivityLayoutHelper;
import app.selectcar.ClickDispatcher;

import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.BarChartData;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.powerflow.dalmebex.ConsumptionStatisticChartWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class DalmeBexFragment extends HiltFragmentBase<DalmeBexPresenter>
        implements DalmeBexView {

    public static final int INITIAL_SELECTION = 0;

    public SelneTixAdapter sensorAdapter;
    public ConsumptionStatisticChartWidget consumptionChart;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public AppCompatRadioButton monthlyRadio;
    public AppCompatRadioButton yearlyRadio;
    public ConstraintLayout backgroundLayout;
    public RecyclerView sensorsRecyclerView;
    /**
     * Replaced on every showYearlyFromDates or showMonthlyFromDates call, so it always has the
     * granularity of the last list the presenter sent.
     */
    public DateSpinnerAdapter fromAdapter;
    public DateSpinnerAdapter toAdapter;
    public int pendingSelection;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_consumtion_monitoring, container, false);

        View findViewById = layout.findViewById(R.id.consumption_monitoring_from_spinner);
        // This throws NullPointerException if the layout lacks the id, so the view fields are
        // non-null once onCreateView gets past these lookups.
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.c\u2026_monitoring_from_spinner)");
        this.fromSpinner = (Spinner) findViewById;
        View findViewById2 = layout.findViewById(R.id.consumption_monitoring_to_spinner);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.c\u2026on_monitoring_to_spinner)");
        this.toSpinner = (Spinner) findViewById2;
        View findViewById3 = layout.findViewById(R.id.consumption_monitoring_month_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.c\u2026tion_monitoring_month_rb)");
        this.monthlyRadio = (AppCompatRadioButton) findViewById3;
        View findViewById4 = layout.findViewById(R.id.consumption_monitoring_years_rb);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.c\u2026tion_monitoring_years_rb)");
        this.yearlyRadio = (AppCompatRadioButton) findViewById4;
        View findViewById5 = layout.findViewById(R.id.consumption_monitoring_sensors_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.c\u2026on_monitoring_sensors_rv)");
        this.sensorsRecyclerView = (RecyclerView) findViewById5;
        View findViewById6 = layout.findViewById(R.id.consumption_monitoring_barchart);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.c\u2026tion_monitoring_barchart)");
        this.consumptionChart = (ConsumptionStatisticChartWidget) findViewById6;
        View findViewById7 = layout.findViewById(R.id.consumption_monitoring_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.consumption_monitoring_cl)");
        this.backgroundLayout = (ConstraintLayout) findViewById7;

        layout.findViewById(R.id.consumption_monitoring_close_ic)
                .setOnClickListener(new ClickDispatcher(17, this));

        this.sensorAdapter = new SelneTixAdapter();
        getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, so sensor rows stack top to bottom.
        layoutManager.setOrientation(1);
        RecyclerView recyclerView = this.sensorsRecyclerView;
        // This check cannot fail here, because the field was assigned from a checked lookup above.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSensorsRv");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = this.sensorsRecyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSensorsRv");
            throw null;
        }
        recyclerView2.setAdapter(this.sensorAdapter);
        RecyclerView recyclerView3 = this.sensorsRecyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSensorsRv");
            throw null;
        }
        recyclerView3.setItemAnimator(new DefaultItemAnimator());

        FragmentActivity activity = getActivity();
        ConstraintLayout constraintLayout = this.backgroundLayout;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        ActivityLayoutHelper.applyBackground(activity, constraintLayout);

        AppCompatRadioButton appCompatRadioButton = this.monthlyRadio;
        if (appCompatRadioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMonthlyRb");
            throw null;
        }
        // The monthly radio reloads monthly statistics when it becomes checked.
        appCompatRadioButton.setOnCheckedChangeListener(new MonthCheckedListener(this));

        AppCompatRadioButton appCompatRadioButton2 = this.yearlyRadio;
        if (appCompatRadioButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mYearlyRb");
            throw null;
        }
        // Kind 0 makes this listener call loadYearlyStatistics when the yearly radio becomes
        // checked.
        appCompatRadioButton2.setOnCheckedChangeListener(new CompoundCheckedListener(0, this));

        Spinner spinner = this.fromSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFromSpinner");
            throw null;
        }
        spinner.setOnItemSelectedListener(new FromSpinnerListener(this));
        Spinner spinner2 = this.toSpinner;
        // The last null check is folded into the return, so the inflated layout is returned only
        // after both spinners have listeners.
        if (spinner2 != null) {
            spinner2.setOnItemSelectedListener(new ToSpinnerListener(this));
            return layout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mToSpinner");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Monthly is the first mode shown; with no presenter, the screen stays empty until a radio
        // is checked.
        DalmeBexPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadMonthlyStatistics();
        }
    }

    @Override
    public final void showYearlyFromDates(ArrayList dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");

        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // presenter must call this only while the screen is alive.
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DateSpinnerAdapter dateSpinnerAdapter = new DateSpinnerAdapter(requireContext, dates, DateSpinnerAdapter.Granularity.YEARLY);
        this.fromAdapter = dateSpinnerAdapter;
        
        Spinner spinner = this.fromSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFromSpinner");
            throw null;
        }
        spinner.setAdapter(dateSpinnerAdapter);
    }

    /**
     * Same as the yearly variant, but it builds MONTHLY adapter entries.
     */
    @Override
    public final void showMonthlyFromDates(ArrayList dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DateSpinnerAdapter dateSpinnerAdapter = new DateSpinnerAdapter(requireContext, dates, DateSpinnerAdapter.Granularity.MONTHLY);
        this.fromAdapter = dateSpinnerAdapter;
        Spinner spinner = this.fromSpinner;
        if (spinner != null) {
            spinner.setAdapter(dateSpinnerAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFromSpinner");
            throw null;
        }
    }

    @Override
    public final void showYearlyToDates(ArrayList dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");

        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DateSpinnerAdapter dateSpinnerAdapter = new DateSpinnerAdapter(requireContext, dates, DateSpinnerAdapter.Granularity.YEARLY);
        this.toAdapter = dateSpinnerAdapter;
        
        Spinner spinner = this.toSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToSpinner");
            throw null;
        }
        spinner.setAdapter(dateSpinnerAdapter);
    }

    @Override
    public final void showMonthlyToDates(ArrayList dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DateSpinnerAdapter dateSpinnerAdapter = new DateSpinnerAdapter(requireContext, dates, DateSpinnerAdapter.Granularity.MONTHLY);
        this.toAdapter = dateSpinnerAdapter;

        Spinner spinner = this.toSpinner;
        if (spinner != null) {
            spinner.setAdapter(dateSpinnerAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToSpinner");
            throw null;
        }
    }

    @Override
    public final void showSensorStatistics(List<? extends SelneTix> sensors) {
        SelneTixAdapter selneTixAdapter = this.sensorAdapter;
        if (selneTixAdapter != null) {
            selneTixAdapter.items = sensors;
            selneTixAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showBarChart(BarChartData barChartData) {
        if (barChartData != null) {
            ConsumptionStatisticChartWidget consumptionStatisticChartWidget = this.consumptionChart;
            if (consumptionStatisticChartWidget != null) {
                consumptionStatisticChartWidget.setData(barChartData);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mConsumptionStatisticChart");
                throw null;
            }
        }
    }

    @Override
    public final void selectFromPosition(int position) {
        Spinner spinner = this.fromSpinner;
        if (spinner != null) {
            spinner.setSelection(position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFromSpinner");
            throw null;
        }
    }

    @Override
    public final void selectToPosition(int position) {
        Spinner spinner = this.toSpinner;
        if (spinner != null) {
            spinner.setSelection(position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToSpinner");
            throw null;
        }
    }

}
