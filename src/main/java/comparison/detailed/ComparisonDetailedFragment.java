/*
 * Shows one detailed comparison chart, production or consumption, on a landscape screen, chosen
 * and filled from the fragment arguments. onCreateView inflates the layout, keeps references to
 * both charts, the title and the two label views, and requests sensor landscape orientation.
 * onViewCreated then reads the arguments, and the framework's call order means the fields it uses
 * are already set. The "comparison_chart" flag picks which chart is shown and hides the other. The
 * "comparison_view" string goes through getView to the period the chart is drawn for.
 */
package comparison.detailed;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ConsumptionComparisonChart;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ProductionComparisonChart;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;
import java.util.List;

import app.addcar.ClickHandler;
import app.base.BasePresenterContract;
import app.comparison.ComparisonData;
import helpers.ActivityLayoutHelper;

@AndroidEntryPoint
public final class ComparisonDetailedFragment extends HiltBaseFragment<BasePresenterContract>
{
    public static final int DEFAULT_VALUE = 0;
    public ProductionComparisonChart productionChart;
    public ConsumptionComparisonChart consumptionChart;
    public TextView title, consumptionChartLabelTv, productionChartLabelTv;
    /**
     * Period key from the arguments; it keeps "month" when none is given, which getView also maps
     * to MONTH.
     */
    public String comparisonView = "month";
    public ConstraintLayout backgroundCl;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_comparsion_detailed, container, false);

        productionChart = view.findViewById(R.id.fragment_comparison_detailed_production_chart);
        consumptionChart = view.findViewById(R.id.fragment_comparison_detailed_consumption_chart);
        title = view.findViewById(R.id.comparison_title_tv);
        consumptionChartLabelTv = view.findViewById(R.id.fragment_detailed_comparison_consumption_label_tv);
        productionChartLabelTv = view.findViewById(R.id.fragment_detailed_comparison_production_label_tv);
        backgroundCl = view.findViewById(R.id.fragment_comparison_detailed_cl);

        view.findViewById(R.id.comparison_detailed_close_iv)
                .setOnClickListener(new ClickHandler(6, this));

        // getActivity is null when the fragment is not attached, so the orientation request is
        // skipped then.
        if (getActivity() != null)
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("set", true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ActivityLayoutHelper.applyTo(getActivity(), backgroundCl);

        // With no arguments neither chart receives data, and the title and visibilities stay as
        // the layout defines them.
        if (getArguments() != null)
        {
            comparisonView = getArguments().getString("comparison_view", "month");

            // An absent flag reads as true, so production is the default chart.
            if (getArguments().getBoolean("comparison_chart", true))
            {
                // The list is raw, as read from the parcelable array list; a missing key gives
                // null, which is replaced below by an empty list so the chart never gets null.
                List productionData = getArguments().getParcelableArrayList("production_values_chart");

                if (productionData == null)
                {
                    productionData = Collections.emptyList();
                }

                title.setText(getResources().getString(R.string.production_comparison));
                consumptionChart.setVisibility(View.GONE);
                productionChart.setVisibility(View.VISIBLE);
                consumptionChartLabelTv.setVisibility(View.GONE);
                // The label is hidden only for an empty list; otherwise it keeps its layout
                // visibility.
                if (productionData.isEmpty())
                {
                    productionChartLabelTv.setVisibility(View.GONE);
                }

                productionChart.updateChartData(productionData, getView(comparisonView));
            }
            else
            {
                List consumptionOwnData = getArguments().getParcelableArrayList("own_consumption_values_chart");

                if (consumptionOwnData == null)
                {
                    consumptionOwnData = Collections.emptyList();
                }

                List consumptionGridData = getArguments().getParcelableArrayList("grid_consumption_values_chart");

                if (consumptionGridData == null)
                {
                    consumptionGridData = Collections.emptyList();
                }

                title.setText(getResources().getString(R.string.consumption_comparison));
                productionChart.setVisibility(View.GONE);
                consumptionChart.setVisibility(View.VISIBLE);
                productionChartLabelTv.setVisibility(View.GONE);

                // The label stays unless both lists are empty; for example, an empty grid list
                // with three own values keeps it shown.
                if (consumptionOwnData.isEmpty() && consumptionGridData.isEmpty())
                {
                    consumptionChartLabelTv.setVisibility(View.GONE);
                }

                consumptionChart.updateChart(consumptionOwnData, consumptionGridData, getView(comparisonView));
            }
        }
    }

    /**
     * Maps the period key to ComparisonData by exact, case-sensitive match: "year" gives YEAR and
     * "quarter" gives QUARTER. Null, "month" or anything else, such as "Year" or "week", gives
     * MONTH.
     */
    private ComparisonData getView(final String comparisonView)
    {
        if (comparisonView != null)
        {
            switch (comparisonView)
            {
                case "year":
                    return ComparisonData.YEAR;

                case "quarter":
                    return ComparisonData.QUARTER;

                case "month":
                default:
                    return ComparisonData.MONTH;

            }
        }

        return ComparisonData.MONTH;
    }
}
