/*
 * A dashboard tile made of an icon, a title and a value text, built from the widget_car_chargers
 * layout. setData picks the title and icon from the item's type key. It uses one of two icon sets,
 * depending on whether either of the two Oem constants tested is current, and then shows the
 * item's sortOrder as the value.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.devices.DeviceTypeItem;

public final class DashboardCategoryWidget extends ConstraintLayout {

    public ImageView icon;
    public TextView titleTv;
    public TextView valueTv;

    public DashboardCategoryWidget(Context context) {
        super(context);

        // With this as the root, inflation attaches the layout's children to the widget and
        // returns the widget, so the lookups below search inside it.
        View inflate = View.inflate(getContext(), R.layout.widget_car_chargers, this);
        icon = inflate.findViewById(R.id.widget_iv);
        titleTv = inflate.findViewById(R.id.widget_title_tv);
        valueTv = inflate.findViewById(R.id.value);
    }

    public void setData(DeviceTypeItem item) {
        // Keys match exactly and are case-sensitive. A null typeKey throws NullPointerException
        // from the String switch. Any other key leaves the title and icon unchanged, and only the
        // value text is updated.
        switch (item.typeKey) {
            case "carChargers":
                titleTv.setText(titleTv.getResources().getString(R.string.dahboard_widget_car_chargers));
                // Both the first and second Oem checks pick the "viewer widget" drawable; every
                // other case uses the plain one. The same split repeats in each case below.
                if (Oem.RAYO.isCurrent() || Oem.VOLPRO.isCurrent()) {
                    // A null theme resolves the drawable without any theme attributes.
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_car_charger_viewer_widget, null));
                } else {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_car_charger_on, null));
                }
                break;
            case "waterHeaters":
                titleTv.setText(titleTv.getResources().getString(R.string.dahboard_widget_water_heaters));
                if (Oem.RAYO.isCurrent() || Oem.VOLPRO.isCurrent()) {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_warm_water_viewer_widget, null));
                } else {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_water_heater, null));
                }
                break;
            case "heatpumps":
                titleTv.setText(titleTv.getResources().getString(R.string.dashboard_widget_heatpumps));
                if (Oem.RAYO.isCurrent() || Oem.VOLPRO.isCurrent()) {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_heat_pump_viewer_widget, null));
                } else {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_heat_pump, null));
                }
                break;
            case "v2xChargers":
                titleTv.setText(titleTv.getResources().getString(R.string.dashboard_widget_v2x_chargers));
                if (Oem.RAYO.isCurrent()  || Oem.VOLPRO.isCurrent()) {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bi_directional_charger_viewer_widget, null));
                } else {
                    icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_v2x_car_charger, null));
                }
                break;
        }
        // Runs for every key, including unknown ones; for example, a sortOrder of 3 shows "3".
        valueTv.setText(String.valueOf(item.sortOrder));
    }
}
