/*
 * Shows one battery's status card: the constructor inflates the battery layout, checks that every
 * required child view exists and keeps the ones it needs in a binding. setData then fills that
 * binding from a WidgetModel.BatteryModel: the title, the charging-mode label, a state icon, the
 * charge percentage and three value rows. The icon comes from converting consumption from kW to W
 * and matching it against the BatteryState ranges. bindRow shows or hides each row depending on
 * whether its value is null. The constructor must finish before setData is called, because setData
 * reads the binding it sets.
 */
package com.fenlerel.solarmangerenduser.ui.widget.battery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindings.BatteryRowBinding;
import bindings.BatteryWidgetBinding;
import app.settings2.WidgetModel;
import app.field.SelectableValue;
import app.util.AppUtils;
import kotlin.Unit;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.ranges.IntRange;

public final class BatteryWidget extends ConstraintLayout {
    /**
     * Set once in the constructor. It keeps the three rows, the icon, the loading bar and the
     * three texts; the other views looked up there are only checked for presence.
     */
    public final BatteryWidgetBinding binding;

    public BatteryWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated detached (attachToRoot false) and added as a child on the next
        // line, so it sits inside this ConstraintLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_battery, this, false);
        addView(inflate);
        // i always holds the id currently being looked up, so the exception at the end can name
        // the first view that was not found.
        int i = R.id.battery_charging_view;
        View findViewByIdDeep = AppUtils.findViewByIdDeep(inflate, R.id.battery_charging_view);
        if (findViewByIdDeep != null) {
            BatteryRowBinding bind = BatteryRowBinding.bind(findViewByIdDeep);
            i = R.id.battery_current_consumption_view;
            View findViewByIdDeep2 = AppUtils.findViewByIdDeep(inflate, R.id.battery_current_consumption_view);
            if (findViewByIdDeep2 != null) {
                BatteryRowBinding bind2 = BatteryRowBinding.bind(findViewByIdDeep2);
                i = R.id.battery_discharging_view;
                View findViewByIdDeep3 = AppUtils.findViewByIdDeep(inflate, R.id.battery_discharging_view);
                if (findViewByIdDeep3 != null) {
                    BatteryRowBinding bind3 = BatteryRowBinding.bind(findViewByIdDeep3);
                    i = R.id.battery_reorder_state_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findViewByIdDeep(inflate, R.id.battery_reorder_state_layout);
                    if (constraintLayout != null) {
                        i = R.id.battery_values_start_guideline;
                        Guideline guideline2 = (Guideline) AppUtils.findViewByIdDeep(inflate, R.id.battery_values_start_guideline);
                        if (guideline2 != null) {
                            i = R.id.battery_widget_layout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findViewByIdDeep(inflate, R.id.battery_widget_layout);
                            if (constraintLayout2 != null) {
                                i = R.id.visibility_cb;
                                CheckBox checkBox = (CheckBox) AppUtils.findViewByIdDeep(inflate, R.id.visibility_cb);
                                if (checkBox != null) {
                                    i = R.id.widget_battery_arrow_iv;
                                    ImageView imageView = (ImageView) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_arrow_iv);
                                    if (imageView != null) {
                                        i = R.id.widget_battery_icon_iv;
                                        ImageView imageView2 = (ImageView) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_icon_iv);
                                        if (imageView2 != null) {
                                            i = R.id.widget_battery_loading;
                                            ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_loading);
                                            if (progressBar != null) {
                                                i = R.id.widget_battery_mode_tv;
                                                TextView textView = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_mode_tv);
                                                if (textView != null) {
                                                    i = R.id.widget_battery_percentage_tv;
                                                    TextView textView2 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_percentage_tv);
                                                    if (textView2 != null) {
                                                        i = R.id.widget_battery_title_tv;
                                                        TextView textView3 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.widget_battery_title_tv);
                                                        if (textView3 != null) {
                                                            // The cast requires the layout's root to be a
                                                            // LinearLayout; any other root type throws
                                                            // ClassCastException.
                                                            LinearLayout root = (LinearLayout) inflate;
                                                            this.binding = new BatteryWidgetBinding(bind, bind2, bind3, imageView2, progressBar, textView, textView2, textView3);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null. For example, a
        // missing visibility checkbox makes the message end with the resource name of
        // R.id.visibility_cb.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * batteryModel and its chargingModes list are dereferenced without checks, so both must be
     * non-null.
     */
    public final void setData(WidgetModel.BatteryModel batteryModel) {
        String string = getContext().getString(R.string.battery);
        String str = batteryModel.name;
        // A null model name falls back to the localized R.string.battery text.
        if (str == null) {
            str = string;
        }
        this.binding.titleText.setText(str);
        // find the charging mode matching the model's current mode code
        Iterator<SelectableValue> it = batteryModel.chargingModes.iterator();
        Object next;
        // Linear search that stops at the first mode whose index equals chargingModeCode. If codes
        // are duplicated, the earliest one wins; if nothing matches, next ends as null.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            SelectableValue selectableValue = (SelectableValue) next;
            if (batteryModel.chargingModeCode == selectableValue.index) {
                break;
            }
        }
        SelectableValue selectableValue2 = (SelectableValue) next;
        // If no mode matches or it has no nameRes, modeText keeps whatever text it showed before.
        if (selectableValue2 != null) {
            Number nameRes = selectableValue2.nameRes;
            if (nameRes != null) {
                this.binding.modeText.setText(getResources().getString(nameRes.intValue()));
            }
        }
        ImageView imageView = this.binding.batteryIcon;
        Double d = batteryModel.currentConsumption;
        if (d != null) {
            // consumption is given in kW, the state ranges are in W
            int watts = (int) (d.doubleValue() * 1000);
            // States are tried in declaration order with inclusive ranges, so the shared bounds go
            // to the first state. At 80 W the state is CHARGE and at -80 W it is DISCHARGE, which
            // leaves STANDBY with -79..79. For example, 0.5 kW becomes 500 W and gives CHARGE,
            // while 0.05 kW becomes 50 W and gives STANDBY.
            BatteryState[] values = BatteryState.values();
            int length = values.length;
            int i = 0;
            BatteryState state;
            while (true) {
                if (i >= length) {
                    state = BatteryState.STANDBY;
                    break;
                }
                state = values[i];
                if (state.range.contains(watts)) {
                    break;
                } else {
                    i++;
                }
            }
            imageView.setImageResource(state.iconRes);
        } else {
            // Without a consumption value the icon shows the default battery image instead of a
            // state.
            imageView.setImageResource(R.drawable.ic_battery_default);
        }
        Number num = batteryModel.currentSoc;
        if (num != null) {
            // intValue drops any fraction, so 56.7 is shown as "56%". A null SoC leaves the
            // previous percentage text in place.
            this.binding.percentageText.setText(num.intValue() + "%");
        }
        // The same consumption value that chose the icon is also shown in its own row, in kW.
        bindRow(d, R.drawable.ic_flash, this.binding.consumptionView, "kW");
        bindRow(batteryModel.chargedForLast24h, R.drawable.ic_battery_charging_24h, this.binding.chargingView, "kWh");
        bindRow(batteryModel.dischargedForLast24h, R.drawable.ic_battery_discharging_24h, this.binding.dischargingView, "kWh");
    }

    /**
     * Fills one row from a nullable value: it sets the icon, the value with one decimal and the
     * unit text. The format uses the device's default locale, so 1.26 becomes "1.3", or "1,3"
     * where the locale uses a decimal comma. A null value hides the row with GONE, so it takes no
     * space.
     */
    public static void bindRow(Double d, int i, BatteryRowBinding batteryRowBinding, String str) {
        // outcome becomes non-null only when the value branch ran; staying null is what makes the
        // row hide.
        Unit outcome = null;
        if (d != null) {
            ((ConstraintLayout) batteryRowBinding.root).setVisibility(View.VISIBLE);
            ((ImageView) batteryRowBinding.icon).setImageResource(i);
            TextView textView = (TextView) batteryRowBinding.valueText;
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{d}, 1));
            textView.setText(format);
            ((TextView) batteryRowBinding.unitText).setText(str);
            outcome = Unit.INSTANCE;
        }
        if (outcome == null) {
            ((ConstraintLayout) batteryRowBinding.root).setVisibility(View.GONE);
        }
    }

    /**
     * Maps signed battery power in watts to an icon. Both ends of each range are inclusive, and
     * the neighbouring ranges share the ±80 bounds, so the declaration order decides those edges
     * in setData.
     */
    public enum BatteryState {
        CHARGE(new IntRange(80, Integer.MAX_VALUE), R.drawable.ic_battery_charging),
        DISCHARGE(new IntRange(Integer.MIN_VALUE, -80), R.drawable.ic_battery_discharging),
        STANDBY(new IntRange(-80, 80), R.drawable.ic_battery_default);

        public static final Companion Companion = new Companion();
        public final int iconRes;
        public final IntRange range;

        public static final class Companion {
        }

        /**
         * The range comes first and the drawable id second, matching the order of the constant
         * arguments above.
         */
        private BatteryState(IntRange valueRange, int i) {
            this.range = valueRange;
            this.iconRes = i;
        }
    }
}
