/*
 * Shows a sub-user's production power, today's and this month's energy, and one grid-exchange
 * arrow with its value. bindProduction picks the first positive arrow flowing grid-to-consumer or
 * PV-to-grid. It lets setupArrowType choose which arrow view is visible, labels the arrow value,
 * then formats the production figures.
 */
package com.fenlerel.solarmangerenduser.ui.widget.subuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.local.Arrow;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserProduction;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.DotArrowView;

import java.util.Locale;

public class SubUserProductionWidget extends ConstraintLayout {

    public TextView powerText;
    public TextView todayText;
    public TextView monthText;
    public TextView toGridText;
    public DotArrowView toGridArrow;
    public DotArrowView fromGridArrow;

    public SubUserProductionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = View.inflate(getContext(), R.layout.widget_sub_user_production, this);

        powerText = rootView.findViewById(R.id.powerflow_production_power_tv);
        todayText = rootView.findViewById(R.id.powerflow_value_today_tv);
        monthText = rootView.findViewById(R.id.powerflow_value_month_tv);
        toGridText = rootView.findViewById(R.id.production_to_grid_tv);
        toGridArrow = rootView.findViewById(R.id.fragment_powerflow_solar_electric_arrow_to_grid);
        fromGridArrow = rootView.findViewById(R.id.fragment_powerflow_solar_electric_arrow_from_grid);
    }

    private void setMonthValue(int value) {
        // Integer division truncates. For example, 15999 gives "15".
        int valueInKw = value / 1000;
        String totalMonthFormat = String.valueOf(valueInKw);
        String text = getResources().getString(R.string.production_value, totalMonthFormat);
        monthText.setText(text);
    }

    private void setTodayValue(double value) {
        // One decimal with a dot separator from Locale.US. For example, 2460.0 gives "2.5".
        String toDayFormat = String.format(Locale.US, "%.1f", value / 1000);
        String text = getResources().getString(R.string.production_value, toDayFormat);
        todayText.setText(text);
    }

    private void setupArrowType(Arrow arrow) {
        // A null direction means no arrow qualified, so both arrow views are hidden.
        // GRID_TO_CONSUMER shows the from-grid arrow, and any other direction shows the to-grid
        // arrow.
        if (arrow.direction() == null) {
            fromGridArrow.setVisibility(GONE);
            toGridArrow.setVisibility(GONE);
        } else if (arrow.direction().equals(PowerFlowData.ArrowType.GRID_TO_CONSUMER.getKey())) {
            fromGridArrow.setVisibility(VISIBLE);
            toGridArrow.setVisibility(GONE);
        } else {
            fromGridArrow.setVisibility(GONE);
            toGridArrow.setVisibility(VISIBLE);
        }
    }

    public final void bindProduction(SubUserProduction subUserProduction, boolean setPowerInW) {
        // This placeholder has a null direction and value 0.0. If nothing qualifies, both arrows
        // stay hidden and toGridText shows 0.0 through getDisplayUnit.
        Arrow arrow = new Arrow(null, 0.0);

        for (Arrow _arrow : subUserProduction.convertToListArrows()) {
            // Skips values that are not positive. The negated comparison also skips NaN.
            if (!(_arrow.value() > 0)) {
                continue;
            }

            // The first qualifying arrow in list order wins, and the break ignores any later one.
            if (_arrow.direction().equals(PowerFlowData.ArrowType.GRID_TO_CONSUMER.getKey()) || _arrow
                    .direction().equals(PowerFlowData.ArrowType.PV_TO_GRID.getKey())) {
                arrow = _arrow;
                break;
            }
        }
        setupArrowType(arrow);
        // setPowerInW is passed through unchanged to AppUtils.getDisplayUnit for both the arrow
        // value and the production power.
        String power = AppUtils.getDisplayUnit(arrow.value(), setPowerInW);
        toGridText.setText(power);

        power = AppUtils.getDisplayUnit(subUserProduction.production, setPowerInW);
        powerText.setText(power);

        setTodayValue(subUserProduction.production_today);
        setMonthValue(subUserProduction.production_this_month);
    }
}
