/*
 * Shows a sub-user's current consumption power with today's and this month's energy totals.
 * setConsumptionData is the entry point. It formats the power text according to the current Oem,
 * then passes the two totals to private formatters that divide by 1000 and fill the
 * production_value string.
 */
package com.fenlerel.solarmangerenduser.ui.widget.subuser;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserConsumption;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Locale;

public class SubUserConsumptionWidget extends ConstraintLayout {

    public TextView powerText;
    public TextView todayText;
    public TextView monthText;

    public SubUserConsumptionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = View.inflate(getContext(), R.layout.widget_sub_user_consumption, this);

        powerText = rootView.findViewById(R.id.powerflow_consumption_power_tv);
        todayText = rootView.findViewById(R.id.consumption_value_today_tv);
        monthText = rootView.findViewById(R.id.consumption_value_month_tv);
    }

    private void setConsumptionMonth(double value) {
        // The cast applies before the division, so the value is truncated and then divided as an
        // integer. For example, 12345.6 becomes 12345 and then 12.
        int valueInKw = (int) value / 1000;
        String totalMonthFormat = String.format(Locale.US, "%d", valueInKw);
        String text = getResources().getString(R.string.production_value, totalMonthFormat);
        monthText.setText(text);
    }

    private void setConsumptionToday(double consumptionToday) {
        // Keeps one decimal, and Locale.US fixes the decimal separator as a dot. For example,
        // 12345 gives "12.3".
        String toDayFormat = String.format(Locale.US, "%.1f", consumptionToday / 1000);
        String text = getResources().getString(R.string.production_value, toDayFormat);
        todayText.setText(text);
    }

    public void setConsumptionData(SubUserConsumption subUserConsumption) {
        // EZEE gets a lowercase " w" suffix and other OEMs get "W". AppUtils.boldHtml marks up the
        // number, and that markup only takes effect through Html.fromHtml.
        String power = Oem.EZEE.isCurrent() ? String.format("%s w", AppUtils.boldHtml(String.valueOf(subUserConsumption.consumption))) : String.format("%sW", AppUtils.boldHtml(String.valueOf(subUserConsumption.consumption)));
        if (!Oem.CKW.isCurrent()) {
            powerText.setText(Html.fromHtml(power));
        } else {
            // For CKW the html-built string is not used, and the power is shown as plain text
            // without markup.
            powerText.setText(String.format("%sW", String.valueOf(subUserConsumption.consumption)));
        }

        setConsumptionToday(subUserConsumption.consumptionToday);
        setConsumptionMonth(subUserConsumption.consumptionThisMonth);

    }
}
