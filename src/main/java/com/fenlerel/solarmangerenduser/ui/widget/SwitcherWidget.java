/*
 * Renders a switch device on a dashboard card from a SwitchesModel. It shows the device's name, a
 * mode label chosen from settingsType, an icon for its switching state, and current and 24-hour
 * power figures formatted in the locale set by setLocale. The constructor caches each child view
 * in a public field for setData to fill.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import app.jaltalio.ChargingMode;
import app.settings2.WidgetModel;

import java.util.Locale;

public class SwitcherWidget extends ConstraintLayout {

    public TextView titleView;
    public TextView typeView;
    public ProgressBar loadingView;
    public ImageView iconView;
    public ImageView arrowView;
    public TextView currentPowerView;
    public TextView last24hPowerView;

    /**
     * US formatting applies until setLocale switches to German, and the change only affects text
     * written by later setData calls.
     */
    public Locale locale = Locale.US;

    public LinearLayout container;

    public SwitcherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(getContext(), R.layout.item_switches, this);
        titleView = v.findViewById(R.id.item_switch_title_tv);
        typeView = v.findViewById(R.id.item_switch_type_tv);
        loadingView = v.findViewById(R.id.item_switch_loading);
        iconView = v.findViewById(R.id.item_switch_icon_iv);
        arrowView = v.findViewById(R.id.item_switch_type_arrow_iv);
        currentPowerView = v.findViewById(R.id.item_switch_current_power_title_tv);
        last24hPowerView = v.findViewById(R.id.item_switch_last_24h_power_title_tv);
        container = v.findViewById(R.id.switch_widget_lt);
    }

    private void setName(WidgetModel.SwitchesModel smartPlugModel) {
        String switches = getContext().getString(R.string.switches);

        // Only a null name is replaced by the generic switches label.
        String modelName = smartPlugModel.name;
        if (modelName == null) {
            modelName = switches;
        }

        titleView.setText(modelName);
    }

    /**
     * The mode label depends only on the code: 0 and 3 give ONLY_SOLAR, 1 gives ON, 4 gives
     * SOLAR_AND_LOW_TARIFF, 5 gives NO_CONTROL and 6 gives NORMAL_OPERATION. Unlisted codes such
     * as 2 or 7 leave OFF.
     */
    private void setSwitchType(int type) {
        ChargingMode chargingMode = ChargingMode.OFF;
        switch (type) {
            case 0:
                chargingMode = ChargingMode.ONLY_SOLAR;

                break;
            case 1:
                chargingMode = ChargingMode.ON;

                break;
            case 3:
                chargingMode = ChargingMode.ONLY_SOLAR;

                break;
            case 5:
                chargingMode = ChargingMode.NO_CONTROL;

                break;
            case 4:
                chargingMode = ChargingMode.SOLAR_AND_LOW_TARIFF;

                break;
            case 6:
                chargingMode = ChargingMode.NORMAL_OPERATION;
        }

        typeView.setText(chargingMode.labelRes);
    }

    public void setData(WidgetModel.SwitchesModel data) {
        setName(data);
        setSwitchType(data.settingsType);

        int icon = R.drawable.ic_switch_off;

        // A hidden indicator always gives the normal icon. A shown one is on only for switchState
        // 1 and off otherwise.
        if (!data.displayIndicator) {
            icon = R.drawable.ic_switch_normal;
        } else if (data.switchState == 1) {
            icon = R.drawable.ic_switch_on;
        }

        iconView.setImageResource(icon);

        boolean showArrow = getContext().getResources().getBoolean(R.bool.displayWidgetNavigationArrow);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);

        // Current power is divided by 1000 and rounded to one decimal, so 1500 shows as "1.5" with
        // the US locale and "1,5" with the German one.
        Double power = ((double) data.currentPower) / 1000.0;
        currentPowerView.setText(String.format(locale, "%.1f", power));
        double consumptionLast24H = data.consumptionLast24H;
        // Zero prints as "0.0"; any other 24-hour value is shown unscaled with one decimal.
        if (consumptionLast24H == 0.0) {
            power = 0.0D;
            last24hPowerView.setText(String.format(locale, "%.1f", power));
        } else {
            last24hPowerView.setText(String.format(locale, "%.1f", consumptionLast24H));
        }

    }

    public void setLocale(boolean isDeutsch) {
        locale = isDeutsch ? Locale.GERMAN : Locale.US;
    }

    /**
     * A null argument fails on unboxing with a NullPointerException.
     */
    public void setProgress(Boolean progress) {
        loadingView.setVisibility(progress ? VISIBLE : GONE);
    }
}
