/*
 * Inflates a car charger card and fills it from a WidgetModel.CarChargerModel. setData first runs
 * setName, which writes the title, the mode label, both power values and, for modes 6 and 7, the
 * target amount and time. setData then picks the icon from the switch state and may override the
 * current power text. Decimal formatting follows the locale chosen by setLocale, so that call must
 * come before setData to take effect, while dates use the device default locale. setProgress
 * toggles the loading spinner on its own.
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

import app.jaltalio.CarChargerMode;
import app.settings2.WidgetModel;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Widget that displays a car charger's state, charging mode and power values.
 */
public class CarChargerWidget extends ConstraintLayout {

    public TextView typeView;

    public TextView titleView;

    public ImageView iconView;

    public ProgressBar loadingView;

    public TextView currentPowerValueView;

    public TextView last24hPowerValueView;

    public ImageView currentPowerIconView;

    public LinearLayout currentPowerLayout;

    public ConstraintLayout minChargeQuantityLayout;

    public TextView minChargeEndTimeView;

    public TextView minChargeAmountView;

    public TextView minChargeAmountTitleView;

    public TextView minChargeEndTimeTitleView;

    public ImageView arrowView;

    /**
     * Decides the decimal separator of every power value: a dot for US and a comma for German.
     */
    public Locale locale = Locale.US;

    public CarChargerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.widget_car_charger, this);

        iconView = view.findViewById(R.id.widget_car_charger_icon_iv);
        titleView = view.findViewById(R.id.widget_car_charger_title_tv);
        typeView = view.findViewById(R.id.widget_car_charger_type_tv);
        loadingView = view.findViewById(R.id.widget_car_charger_loading);

        currentPowerIconView = view.findViewById(R.id.widget_car_charger_current_power_icon_iv);

        ImageView last24hPowerIconView = view.findViewById(R.id.widget_car_charger_last_24h_power_icon_iv);

        currentPowerValueView = view.findViewById(R.id.widget_car_charger_current_power_title_tv);
        last24hPowerValueView = view.findViewById(R.id.widget_car_charger_last_24h_power_title_tv);

        currentPowerLayout = view.findViewById(R.id.widget_car_charger_current_power_layout);
        LinearLayout last24hPowerLayout = view.findViewById(R.id.widget_car_charger_last_24h_power_layout);

        minChargeEndTimeView = view.findViewById(R.id.car_charger_min_charge_end_time);
        minChargeAmountView = view.findViewById(R.id.car_charger_min_charge_amount_tv);
        minChargeQuantityLayout = view.findViewById(R.id.car_charger_min_charge_quantity_layout);
        minChargeAmountTitleView = view.findViewById(R.id.car_charger_min_charge_amount_title_tv);
        minChargeEndTimeTitleView = view.findViewById(R.id.car_charger_min_charge_end_time_tv);
        arrowView = view.findViewById(R.id.item_car_charger_arrow_iv);
    }

    /**
     * Maps the numeric settings type to a mode label; 3 and any unknown value fall back to
     * DO_NOT_CHARGE.
     */
    private void setCarChargerType(int type) {
        CarChargerMode mode = CarChargerMode.DO_NOT_CHARGE;

        switch (type) {
            case 0:
                mode = CarChargerMode.ALWAYS_CHARGE;
                break;
            case 1:
                mode = CarChargerMode.ONLY_SOLAR;
                break;
            case 2:
                mode = CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED;
                break;
            case 3:
                break;
            case 4:
                mode = CarChargerMode.CONSTANT_CURRENT;
                break;
            case 5:
                mode = CarChargerMode.MINIMAL_AND_SOLAR;
                break;
            case 6:
                mode = CarChargerMode.MIN_CHARGE_QUANTITY;
                break;
            case 7:
                mode = CarChargerMode.CHARGING_TARGET;
                break;
            default:
        }

        typeView.setText(mode.labelRes);
    }

    private void setName(WidgetModel.CarChargerModel data) {
        String title = getContext().getString(R.string.car_charger);

        if (data.name != null) {
            title = data.name;
        }

        titleView.setText(title);

        setCarChargerType(data.settingsType);

        // Current power is divided by 1000 before display, so 1500 prints 1.5 under US and 1,5
        // under German.
        currentPowerValueView.setText(String.format(locale, "%.1f", data.currentPower / 1000.0));

        // Negative zero compares equal to 0.0, so this branch prints 0.0 where formatting -0.0
        // directly would print -0.0.
        if (data.consumptionLast24H == 0.0) {
            last24hPowerValueView.setText(String.format(locale, "%.1f", 0.0));
        } else {
            last24hPowerValueView.setText(String.format(locale, "%.1f", data.consumptionLast24H));
        }

        // Types 6 and 7 share the target layout; every other type hides it.
        if (data.settingsType == 6 || data.settingsType == 7) {
            Date targetTime;
            minChargeQuantityLayout.setVisibility(View.VISIBLE);
            // The source timestamp is read as UTC with a literal Z suffix; if it is null or fails
            // to parse, targetTime stays at the current time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            targetTime = new Date();
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (data.settingsType == 6) {
                if (data.minimumChargeTargetTime != null) {
                    try {
                        targetTime = dateFormat.parse(data.minimumChargeTargetTime);
                    } catch (Exception ex) {
                        // do nothing
                    }
                }
                minChargeAmountTitleView.setText(getResources().getString(R.string.charge_amount));
                minChargeEndTimeTitleView.setText(getResources().getString(R.string.end_time));
                minChargeAmountView.setText(data.minimumChargeTargetAmount + " kWh");
            } else {
                if (data.chargingTargetSocDateTime != null) {
                    try {
                        targetTime = dateFormat.parse(data.chargingTargetSocDateTime);
                    } catch (Exception ex) {
                        // do nothing
                    }
                }
                minChargeAmountTitleView.setText(getResources().getString(R.string.target_soc));
                minChargeEndTimeTitleView.setText(getResources().getString(R.string.choose_target_date));
                minChargeAmountView.setText(data.chargingTargetSoc + " %");
            }
            // Formats the instant in the device default time zone and locale, not the widget
            // locale.
            dateFormat = new SimpleDateFormat("MMM d yyy, HH:mm", Locale.getDefault());
            minChargeEndTimeView.setText(dateFormat.format(targetTime));
        } else {
            minChargeQuantityLayout.setVisibility(View.GONE);
        }
    }

    public void setData(WidgetModel.CarChargerModel data) {
        // Must run before the switch, because case 1 overwrites the current power text that
        // setName writes.
        setName(data);

        int state = 0;

        // A null switch state is treated as 0 and falls into the off branch, hiding the current
        // power row.
        if (data.switchState != null) {
            state = data.switchState;
        }

        switch (state) {
            case 1:
                iconView.setImageResource(R.drawable.ic_car_charger_plugged_in);
                currentPowerIconView.setVisibility(View.VISIBLE);
                currentPowerLayout.setVisibility(View.VISIBLE);
                // A plugged-in charger shows zero power regardless of data.currentPower, while
                // state 2 keeps the value written by setName.
                currentPowerValueView.setText(String.format(locale, "%.1f", 0.0));
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_car_charger_on);
                currentPowerIconView.setVisibility(View.VISIBLE);
                currentPowerLayout.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setImageResource(R.drawable.ic_car_charger_off);
                currentPowerIconView.setVisibility(View.GONE);
                currentPowerLayout.setVisibility(View.GONE);
                break;
        }
        // The arrow depends on the displayWidgetNavigationArrow boolean resource, not on the data.
        arrowView.setVisibility(getContext().getResources().getBoolean(R.bool.displayWidgetNavigationArrow) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only changes later formatting; text already on screen keeps its old separator until setData
     * runs again.
     */
    public void setLocale(boolean isGerman) {
        if (isGerman) {
            locale = Locale.GERMAN;
        } else {
            locale = Locale.US;
        }
    }

    /**
     * The Boolean is unboxed, so a null argument throws a NullPointerException.
     */
    public void setProgress(Boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
