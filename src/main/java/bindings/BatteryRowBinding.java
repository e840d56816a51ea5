/*
 * Wraps one inflated battery row by looking up its icon, unit and value views by id. The private
 * constructor leaves bind as the only way to create one.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * One value row of the battery widget (item_battery_row): icon, value and unit.
 */
public final class BatteryRowBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView unitText;
    public final TextView valueText;

    private BatteryRowBinding(ConstraintLayout root, ImageView icon, TextView unitText, TextView valueText) {
        this.root = root;
        this.icon = icon;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    public static BatteryRowBinding bind(View row) {
        // The row itself must be a ConstraintLayout, or the cast throws. A missing id gives a null
        // field rather than an error, because findViewById returns null.
        return new BatteryRowBinding((ConstraintLayout) row,
                (ImageView) row.findViewById(R.id.battery_row_icon_iv),
                (TextView) row.findViewById(R.id.battery_row_unit_tv),
                (TextView) row.findViewById(R.id.battery_row_value_tv));
    }
}
