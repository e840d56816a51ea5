/*
 * Fills four device rows, car charger, heat pump, water heater and others, from a WelneFenModel2.
 * setData matches each item's device type string to one row and hands that row's layout and text
 * view to updateDeviceRow, which shows the row, picks an icon from the arrow state and writes the
 * value as a percentage. setData never hides a row, so rows with no matching item keep whatever
 * visibility they already had.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings2.WidgetModel;

import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

/**
 * Shows one row per device type with its obnofen percentage. The rows are looked up once in the
 * constructor and filled by setData.
 */
public class WelneFenWidget extends ConstraintLayout {

    public LinearLayout carChargerLayout;
    public TextView carChargerText;

    public LinearLayout heatPumpLayout;
    public TextView heatPumpText;

    public LinearLayout waterHeaterLayout;
    public TextView waterHeaterText;

    public LinearLayout othersLayout;
    public TextView othersText;

    public WelneFenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_device_obnofen, this);
        carChargerLayout = view.findViewById(R.id.widget_device_obnofen_car_charger_lt);
        carChargerText = view.findViewById(R.id.device_obnofen_car_charger_tv);
        heatPumpLayout = view.findViewById(R.id.widget_device_obnofen_heat_pump_lt);
        heatPumpText = view.findViewById(R.id.device_obnofen_heat_pump_tv);
        waterHeaterLayout = view.findViewById(R.id.widget_device_obnofen_water_heater_lt);
        waterHeaterText = view.findViewById(R.id.device_obnofen_water_heater_tv);
        othersLayout = view.findViewById(R.id.widget_device_obnofen_others_lt);
        othersText = view.findViewById(R.id.device_obnofen_other_tv);
    }

    /**
     * State 1 uses the normal icon, 2 the off icon, and any other value, including 0, the on icon.
     * For state 2 and value 40, the text becomes "40%" with the off icon on the left. The zero ids
     * clear the top, right and bottom drawables.
     */
    public static void updateDeviceRow(int deviceArrowState, int value, TextView valueTV, @NonNull LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        switch (deviceArrowState) {
            case 1:
                valueTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heat_pump_normal, 0, 0, 0);
                valueTV.setText(value + "%");
                break;
            case 2:
                valueTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heat_pump_off, 0, 0, 0);
                valueTV.setText(value + "%");
                break;
            default:
                valueTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heat_pump_on, 0, 0, 0);
                valueTV.setText(value + "%");
                break;
        }
    }


    /**
     * Device types are matched exactly and case-sensitively, and unknown types are skipped. A
     * later item with the same type overwrites the earlier one's row. A null device type makes the
     * string switch throw NullPointerException.
     */
    public void setData(WidgetModel.WelneFenModel2 welneFenModel2) {

        List<? extends WelneFenWidgetModel> welneFenItems = welneFenModel2.welneFen;

        for (WelneFenWidgetModel welneFenItem : welneFenItems) {
            switch (welneFenItem.getDeviceType()) {
                case "Car Charging":
                    updateDeviceRow(welneFenItem.getArrowState(), welneFenItem.getValue(), carChargerText, carChargerLayout);
                    break;
                case "Heatpump":
                    updateDeviceRow(welneFenItem.getArrowState(), welneFenItem.getValue(), heatPumpText, heatPumpLayout);
                    break;
                case "Water Heater":
                    updateDeviceRow(welneFenItem.getArrowState(), welneFenItem.getValue(), waterHeaterText, waterHeaterLayout);
                    break;
                case "Other":
                    updateDeviceRow(welneFenItem.getArrowState(), welneFenItem.getValue(), othersText, othersLayout);
                    break;
            }
        }

    }
}
