/*
 * Shows one heat pump as a dashboard card. The card has a title, a settings name, energy,
 * temperature and savings texts, a pie-chart gauge for current power, a status banner and two
 * switches. setData reads each value from the model's key-value field list by backend key and
 * writes it into child views, which are looked up lazily after the layout is inflated. When the
 * user moves a switch, registered listeners pass the change to a callback together with the model
 * and its settings type; handleNightDropChange blocks night drop for restricted models and offers
 * a premium dialog instead. ignoreSwitchChange and pendingSwitchUpdates are shared by the switch
 * setters and that handler: they keep programmatic switch moves from being sent back, and keep
 * stale data from undoing a choice that was just sent.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import kotlin.math.MathKt;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import chart.HeatPumpChartRenderer;

import app.util.AppUtils;
import app.util.LazyValue;

import com.github.mikephil.charting.charts.PieChart;
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpField;
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpFieldsEnum;

import app.ui.dialog.PremiumFeatureDialogFragment;

import app.dashboard.widgets.CheckedChangeDispatcher;
import app.dashboard.widgets.WidgetClickListener;

import app.editsensor.ActionClickListener;

import kotlin.NoWhenBranchMatchedException;

import app.selectcar.ClickDispatcher;

import app.sensor2.ClickActionListener;

import app.settings2.WidgetModel;

import state.ViewInflater;

import view.WhisperSwitchChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import enums.IntHasher;

/**
 * Created from XML through the two-argument constructor; callers register the switch listeners and
 * then call setData on each update, while setProgress toggles the spinner on its own.
 */
public final class ThermondoHeatPumpWidget extends ConstraintLayout {

    /**
     * Latest model given to setData; until then it is null, and handleNightDropChange then skips
     * both the restriction check and sending.
     */
    public WidgetModel.HeatPumpModel heatPump;
    public OnShowDialogListener dialogListener;
    /**
     * Each view delegate runs findViewById on its first getValue and caches the result, so no
     * getter may run before the constructor has inflated the layout.
     */
    public final LazyValue typeTv$delegate;
    public final LazyValue statusContainer$delegate;
    public final LazyValue statusTv$delegate;
    public final LazyValue chart$delegate;
    public final LazyValue todayValue$delegate;
    public final LazyValue outsideTemp$delegate;
    public final LazyValue insideTemp$delegate;
    public final LazyValue whisperInfoIv$delegate;
    public final LazyValue nightDropInfoIv$delegate;
    public final LazyValue whisperSwitch$delegate;
    public final LazyValue nightDropSwitch$delegate;
    public final LazyValue heatingCostTv$delegate;
    public final LazyValue heatingCostValue$delegate;
    public final LazyValue co2Tv$delegate;
    public final LazyValue co2Value$delegate;
    // Set while the switch is changed programmatically, so the listener does not send it back.
    public boolean ignoreSwitchChange;
    // Number of incoming data updates to skip before the switches follow the reported state again.
    public int pendingSwitchUpdates;
    public final LazyValue loading$delegate;
    public final LazyValue titleTv$delegate;
    public final LazyValue chartCurrentValue$delegate;
    public final LazyValue chartTextContainer$delegate;
    public final LazyValue currentOperationState$delegate;

    public static final int DEFAULT_STYLE = 0;

    /**
     * Passes defStyle 0, so no default style attribute is applied.
     */
    public ThermondoHeatPumpWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThermondoHeatPumpWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These lambdas only describe the lookups; nothing is searched until a getter is first
        // called, which is after the inflate below.
        this.titleTv$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_title_tv));
        this.typeTv$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_type_tv));
        this.statusContainer$delegate = new LazyValue(() -> (LinearLayout) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_status_container));
        this.statusTv$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_status_tv));
        this.chart$delegate = new LazyValue(() -> (PieChart) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_chart));
        this.todayValue$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_today_value));
        this.outsideTemp$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_outside_temp));
        this.insideTemp$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_inside_temp));
        this.whisperInfoIv$delegate = new LazyValue(() -> (ImageView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_whisper_info_iv));
        this.nightDropInfoIv$delegate = new LazyValue(() -> (ImageView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_night_drop_info_iv));
        this.whisperSwitch$delegate = new LazyValue(() -> (SwitchCompat) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_whisper_switch));
        this.nightDropSwitch$delegate = new LazyValue(() -> (SwitchCompat) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_night_drop_switch));
        this.heatingCostTv$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.heat_pump_heating_cost_tv));
        this.heatingCostValue$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.heat_pump_heating_cost_value));

        this.co2Tv$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.heat_pump_co2_tv));
        this.co2Value$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.heat_pump_co2_value));
        this.loading$delegate = new LazyValue(() -> (ProgressBar) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.widget_heat_pump_loading));
        this.chartTextContainer$delegate = new LazyValue(() -> (LinearLayout) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_chart_text_container));
        this.chartCurrentValue$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_current_value));
        this.currentOperationState$delegate = new LazyValue(() -> (TextView) findViewById(com.fenlerel.solarmangerenduser.helion.R.id.thermondo_heat_pump_current_type));

        // Inflating with attachToRoot true adds the layout's views as children of this widget,
        // which is what the delegates' findViewById calls search.
        LayoutInflater.from(context).inflate(com.fenlerel.solarmangerenduser.helion.R.layout.widget_thermondo_heat_pump, this, true);
        // The banner starts in its normal state until a setData call reports the error value.
        setError(false);
        // The co2 string is parsed as HTML so its markup shows as styled text; flag 0 is the
        // legacy parsing mode.
        getCo2Tv().setText(Html.fromHtml(getResources().getString(com.fenlerel.solarmangerenduser.helion.R.string.co2), 0), TextView.BufferType.SPANNABLE);

        // Each info view gets its click listener only if the layout contains it; the listeners
        // receive this widget and, in three cases, the context.
        View whisperInfoIv = getWhisperInfoIv();
        if (whisperInfoIv != null) {
            whisperInfoIv.setOnClickListener(new ClickActionListener(7, this, context));
        }

        View nightDropInfoIv = getNightDropInfoIv();
        if (nightDropInfoIv != null) {
            nightDropInfoIv.setOnClickListener(new ActionClickListener(5, this, context));
        }

        View heatingCostTv = getHeatingCostTv();
        if (heatingCostTv != null) {
            heatingCostTv.setOnClickListener(new ClickDispatcher(27, this));
        }

        View co2Tv = getCo2Tv();
        if (co2Tv != null) {
            co2Tv.setOnClickListener(new WidgetClickListener(4, this, context));
        }
    }

    /**
     * Each getter returns the delegate's cached view cast to its type, or null if the layout has
     * no view with that id.
     */
    private final PieChart getChart() {
        return (PieChart) this.chart$delegate.getValue();
    }

    private final TextView getChartCurrentValue() {
        return (TextView) this.chartCurrentValue$delegate.getValue();
    }

    private final LinearLayout getChartTextContainer() {
        return (LinearLayout) this.chartTextContainer$delegate.getValue();
    }

    private final TextView getCo2Tv() {
        return (TextView) this.co2Tv$delegate.getValue();
    }

    private final TextView getCo2Value() {
        return (TextView) this.co2Value$delegate.getValue();
    }

    private final TextView getCurrentOperationState() {
        return (TextView) this.currentOperationState$delegate.getValue();
    }

    private final TextView getHeatingCostTv() {
        return (TextView) this.heatingCostTv$delegate.getValue();
    }

    private final TextView getHeatingCostValue() {
        return (TextView) this.heatingCostValue$delegate.getValue();
    }

    private final TextView getInsideTemp() {
        return (TextView) this.insideTemp$delegate.getValue();
    }

    private final ProgressBar getLoading() {
        return (ProgressBar) this.loading$delegate.getValue();
    }

    private final ImageView getNightDropInfoIv() {
        return (ImageView) this.nightDropInfoIv$delegate.getValue();
    }

    private final SwitchCompat getNightDropSwitch() {
        return (SwitchCompat) this.nightDropSwitch$delegate.getValue();
    }

    private final TextView getOutsideTemp() {
        return (TextView) this.outsideTemp$delegate.getValue();
    }

    private final LinearLayout getStatusContainer() {
        return (LinearLayout) this.statusContainer$delegate.getValue();
    }

    private final TextView getStatusTv() {
        return (TextView) this.statusTv$delegate.getValue();
    }

    private final TextView getTitleTv() {
        return (TextView) this.titleTv$delegate.getValue();
    }

    private final TextView getTodayValue() {
        return (TextView) this.todayValue$delegate.getValue();
    }

    private final TextView getTypeTv() {
        return (TextView) this.typeTv$delegate.getValue();
    }

    private final ImageView getWhisperInfoIv() {
        return (ImageView) this.whisperInfoIv$delegate.getValue();
    }

    private final SwitchCompat getWhisperSwitch() {
        return (SwitchCompat) this.whisperSwitch$delegate.getValue();
    }

    /**
     * Handles a night-drop switch change to state z. A model flagged nightDropRestricted turns the
     * switch back off and shows the premium dialog; otherwise a user change is sent through
     * personalizationOrder as the model, the new state and the settings type.
     */
    public static void handleNightDropChange(ThermondoHeatPumpWidget thermondoHeatPumpWidget, Fragment fragment, Function3 personalizationOrder, boolean z) {
        Boolean bool;

        // bool records whether the model flags night drop as restricted; a null flag is unequal to
        // TRUE and so gives false.
        WidgetModel.HeatPumpModel heatPumpModel = thermondoHeatPumpWidget.heatPump;
        if (heatPumpModel == null) {
            bool = null;
        } else {
            bool = Boolean.TRUE;
            bool = Boolean.valueOf(Intrinsics.areEqual(heatPumpModel.nightDropRestricted, bool));
        }

        // This path clears ignoreSwitchChange itself before returning. With no heat pump model set,
        // bool stays null and this path is skipped.
        if (Intrinsics.areEqual(bool, Boolean.valueOf(true))) {
            thermondoHeatPumpWidget.ignoreSwitchChange = false;
            // Turning the switch off needs no dialog, so only a change to on goes further.
            if (!z) {
                return;
            }
            // The user's change to on is undone, so a restricted model never keeps the switch
            // checked.
            thermondoHeatPumpWidget.getNightDropSwitch().setChecked(false);
            // getFragmentManager returns null when the fragment is not attached; the switch is
            // still reset, but no dialog appears.
            FragmentManager parentFragmentManager = fragment.getFragmentManager();
            if (parentFragmentManager != null) {
                // The dialog is tagged with its class's simple name.
                new PremiumFeatureDialogFragment().show(parentFragmentManager, Reflection.getOrCreateKotlinClass(PremiumFeatureDialogFragment.class).getSimpleName());
                return;
            }
            return;
        }

        // A change made by setNightDropSwitchState arrives with ignoreSwitchChange set and is not
        // sent back.
        if (!thermondoHeatPumpWidget.ignoreSwitchChange) {
            WidgetModel.HeatPumpModel heatPumpModel2 = thermondoHeatPumpWidget.heatPump;
            if (heatPumpModel2 != null) {
                Number number = heatPumpModel2.settingsType;
                // Without a settingsType nothing is sent, and pendingSwitchUpdates keeps its
                // value.
                if (number != null) {
                    personalizationOrder.invoke(heatPumpModel2, Boolean.valueOf(z), number.intValue());
                    // The value is two because setData's two switch setters both lower this
                    // counter. The next setData that has both SILENT_MODE and NIGHT_DROP takes it
                    // from 2 to 1 to 0, so that one update leaves both switches as the user set
                    // them.
                    thermondoHeatPumpWidget.pendingSwitchUpdates = 2;
                }
            }
        }

        // The flag is cleared on this path too, so the next change counts as a user change.
        thermondoHeatPumpWidget.ignoreSwitchChange = false;
    }

    /**
     * Finds the first field whose key equals the enum's backend key. Returns null when there is no
     * field list, no match or a null raw value; otherwise Boolean.parseBoolean is true only for
     * "true" in any case, so "1" gives false.
     */
    public static java.lang.Boolean getBooleanField(WidgetModel.HeatPumpModel heatPumpModel, HeatPumpFieldsEnum heatPumpFieldsEnum) {
        Object field;
        String rawValue;
        Iterable iterable = heatPumpModel.fields;
        if (iterable == null) {
            return null;
        }
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                field = null;
                break;
            }
            field = it.next();
            if (Intrinsics.areEqual(((HeatPumpField) field).getKey(), heatPumpFieldsEnum.getBackendKey())) {
                break;
            }
        }
        HeatPumpField heatPumpField = (HeatPumpField) field;

        if (heatPumpField == null || (rawValue = heatPumpField.getRawValue()) == null) {
            return null;
        }

        return Boolean.parseBoolean(rawValue);
    }

    /**
     * Uses the same lookup as getBooleanField, then Float.parseFloat, so "21.5" gives 21.5; text
     * that is not a number throws NumberFormatException.
     */
    public static java.lang.Float getFloatField(WidgetModel.HeatPumpModel heatPumpModel, HeatPumpFieldsEnum heatPumpFieldsEnum) {
        Object field;
        String rawValue;
        Iterable iterable = heatPumpModel.fields;
        if (iterable == null) {
            return null;
        }
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                field = null;
                break;
            }
            field = it.next();
            if (Intrinsics.areEqual(((HeatPumpField) field).getKey(), heatPumpFieldsEnum.getBackendKey())) {
                break;
            }
        }
        HeatPumpField heatPumpField = (HeatPumpField) field;

        if (heatPumpField == null || (rawValue = heatPumpField.getRawValue()) == null) {
            return null;
        }

        return Float.parseFloat(rawValue);
    }

    /**
     * Builds "value unit" text. z rounds a float value to the nearest int, a non-null str is a
     * DecimalFormat pattern, and a missing value is shown as "-".
     */
    public static String formatField(WidgetModel.HeatPumpModel heatPumpModel, HeatPumpFieldsEnum heatPumpFieldsEnum, boolean z, String str) {
        String unit;
        // The unit comes from the first field with the matching key, found by its own search apart
        // from the value lookups below.
        Iterable iterable = heatPumpModel.fields;
        if (iterable == null) {
            unit = null;
        } else {
            Iterator it = iterable.iterator();
            Object matchedField;
            while (true) {
                if (!it.hasNext()) {
                    matchedField = null;
                    break;
                }
                Object rawField = it.next();
                if (Intrinsics.areEqual(((HeatPumpField) rawField).getKey(), heatPumpFieldsEnum.getBackendKey())) {
                    matchedField = rawField;
                    break;
                }
            }
            HeatPumpField heatPumpField = (HeatPumpField) matchedField;

            if (heatPumpField != null) {
                unit = heatPumpField.getUnit();
            } else {
                unit = null;
            }
        }

        // The branch comes from IntHasher.ordinal(2), not from the field's own type. Every field
        // therefore goes through the same branch. Any result other than 0, 1 or 2 throws.
        int hashKind = IntHasher.ordinal(2);
        java.lang.Object rawField = null;
        if (hashKind == 0) {
            String fieldValue = getStringField(heatPumpModel, heatPumpFieldsEnum);
            if (fieldValue != null) {
                rawField = fieldValue;
            }
        } else if (hashKind == 1) {
            Float fieldValue = getFloatField(heatPumpModel, heatPumpFieldsEnum);
            rawField = fieldValue;
            // Rounding example: 21.6 becomes 22, so the text reads "22 " followed by the unit.
            if (z && fieldValue != null) {
                rawField = MathKt.roundToInt(fieldValue);
            }
        } else if (hashKind == 2) {
            java.lang.Boolean booleanField = getBooleanField(heatPumpModel, heatPumpFieldsEnum);
            if (booleanField != null) {
                rawField = booleanField;
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        if (str == null) {
            // A null unit is left out. For example, value 21.5 with no unit gives "21.5 ".
            return (rawField == null ? "- " : rawField + " ") + (unit == null ? "" : unit);
        }

        // Created but not applied; the number is formatted with the default locale's symbols.
        new DecimalFormatSymbols(Locale.GERMAN);
        // Example: pattern "##.#" with value 4 gives "4.0", because one fraction digit and the
        // separator are forced below; a missing value gives "- " followed by the unit.
        String formattedString = null;
        if (rawField != null) {
            DecimalFormat decimalFormat = new DecimalFormat(str);
            decimalFormat.setDecimalSeparatorAlwaysShown(true);
            decimalFormat.setMinimumFractionDigits(1);
            formattedString = decimalFormat.format(rawField);
        }
        StringBuilder sb = new StringBuilder();
        if (rawField != null) {
            sb.append(formattedString);
            sb.append(' ');
        } else {
            sb.append("- ");
        }
        // A null unit is left out here too.
        sb.append(unit == null ? "" : unit);
        return sb.toString();
    }

    /**
     * Uses the same lookup and returns the raw string unparsed, or null when the list, the match
     * or the raw value is missing.
     */
    public static String getStringField(WidgetModel.HeatPumpModel heatPumpModel, HeatPumpFieldsEnum heatPumpFieldsEnum) {
        Object field;
        Iterable iterable = heatPumpModel.fields;
        if (iterable == null) {
            return null;
        }
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                field = null;
                break;
            }
            field = it.next();
            if (Intrinsics.areEqual(((HeatPumpField) field).getKey(), heatPumpFieldsEnum.getBackendKey())) {
                break;
            }
        }

        HeatPumpField heatPumpField = (HeatPumpField) field;
        if (heatPumpField == null) {
            return null;
        }

        return heatPumpField.getRawValue();
    }

    /**
     * true paints the banner in the error colour with white text and the error string; false
     * restores the neutral colour, base text colour and the fine message. Both branches set all
     * three, so switching back fully restores the banner.
     */
    private final void setError(boolean z) {
        if (z) {
            getStatusContainer().setBackgroundColor(getContext().getColor(com.fenlerel.solarmangerenduser.helion.R.color.error));
            getStatusTv().setTextColor(getContext().getColor(com.fenlerel.solarmangerenduser.helion.R.color.base_white));
            getStatusTv().setText(getContext().getText(com.fenlerel.solarmangerenduser.helion.R.string.thermondo_heat_pump_error));
        } else {
            getStatusContainer().setBackgroundColor(getContext().getColor(com.fenlerel.solarmangerenduser.helion.R.color.base_10));
            getStatusTv().setTextColor(getContext().getColor(com.fenlerel.solarmangerenduser.helion.R.color.base));
            getStatusTv().setText(getContext().getText(com.fenlerel.solarmangerenduser.helion.R.string.thermondo_heat_pump_fine));
        }
    }

    /**
     * Uses the model's name, or the generic title string when the name is null; an empty name is
     * shown as an empty title.
     */
    private final void setName(WidgetModel.HeatPumpModel heatPumpModel) {
        String string = getContext().getString(com.fenlerel.solarmangerenduser.helion.R.string.heat_pump_widget_title);
        if (heatPumpModel.name != null) {
            string = heatPumpModel.name;
        }
        getTitleTv().setText(string);
    }

    /**
     * Moves the switch to the reported state z only when it differs and no user change is pending.
     * The counter drops by one on each call, whether or not the switch moved, and never goes below
     * 0.
     */
    private final void setNightDropSwitchState(boolean z) {
        if (getNightDropSwitch().isChecked() != z && this.pendingSwitchUpdates == 0) {
            // Set before setChecked so that handleNightDropChange, when it runs for this change,
            // skips sending the state and clears the flag again.
            this.ignoreSwitchChange = true;
            getNightDropSwitch().setChecked(z);
        }
        int i = this.pendingSwitchUpdates;
        if (i > 0) {
            this.pendingSwitchUpdates = i - 1;
        }
    }

    /**
     * Follows the same rules as setNightDropSwitchState and shares its ignoreSwitchChange flag and
     * pendingSwitchUpdates counter.
     */
    private final void setWhisperSwitchState(boolean z) {
        if (getWhisperSwitch().isChecked() != z && this.pendingSwitchUpdates == 0) {
            this.ignoreSwitchChange = true;
            getWhisperSwitch().setChecked(z);
        }
        int i = this.pendingSwitchUpdates;
        if (i > 0) {
            this.pendingSwitchUpdates = i - 1;
        }
    }

    /**
     * Draws a gauge on a scale from 0 to 9: the sum of the entries sets the sweep angle given to
     * the renderer, and a filler slice makes up the rest of the scale. The list passed in is
     * changed.
     */
    private final void setupChart(ArrayList<PieEntry> arrayList) {
        getChart().setNoDataTextColor(getContext().getColor(com.fenlerel.solarmangerenduser.helion.R.color.error));
        // The centre text is hidden when there is no power value.
        getChartTextContainer().setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);

        double total = 0.0;
        for (PieEntry value : arrayList) {
            total += (double) value.getValue();
        }
        double maxValue = 9.0F;
        // The sweep is total/9 of a full turn, capped at 360: a total of 4.5 gives 180 degrees,
        // and a total of 12 gives 360.
        float coerceAtMost = total >= maxValue ? 360.0F : (float) (total / maxValue * 360.0F);
        // Fill the rest of the scale with an unlabelled entry.
        if (total < maxValue) {
            // A total of 4.5 adds a filler of 4.5; an empty list has total 0 and gets a filler of
            // 9, so the chart still has data.
            arrayList.add(new PieEntry(9.0F - (float) total, ""));
        }

        PieDataSet pieDataSet2 = new PieDataSet(arrayList, "");
        pieDataSet2.setDrawValues(false);
        pieDataSet2.setColors(AppUtils.singletonListOf(0));
        PieData pieData = new PieData(pieDataSet2);
        // A new renderer is built on every call so that it carries this update's sweep angle.
        getChart().setRenderer(new HeatPumpChartRenderer(getChart(), coerceAtMost, new int[]{-3080192, -5175820}));
        getChart().setData(pieData);
        getChart().getDescription().setEnabled(false);
        getChart().getLegend().setEnabled(false);
        getChart().setDrawEntryLabels(false);

        // invalidate asks for a redraw with the new data and renderer.
        getChart().invalidate();
    }

    /**
     * Applies one model update: stores the model, fills the texts, chart and banner, then syncs
     * the switches. A missing field leaves the operation state and switches as they were, while
     * other views show "-" or empty text.
     */
    public final void setData(WidgetModel.HeatPumpModel heatPumpModel) {
        Object f;
        int i;
        // Stored first so that handleNightDropChange, which may run during the switch setters
        // below, sees this model.
        this.heatPump = heatPumpModel;
        setName(heatPumpModel);

        TextView typeTv = getTypeTv();
        String str = heatPumpModel.settingsName;
        if (str == null) {
            str = "";
        }

        typeTv.setText(str);
        // Energy and temperatures are rounded to whole numbers; the savings are not rounded and
        // are formatted with patterns of up to two and up to one fraction digits.
        getTodayValue().setText(formatField(heatPumpModel, HeatPumpFieldsEnum.ENERGY_TODAY, true, null));
        getInsideTemp().setText(formatField(heatPumpModel, HeatPumpFieldsEnum.TEMP_INSIDE, true, null));
        getOutsideTemp().setText(formatField(heatPumpModel, HeatPumpFieldsEnum.TEMP_OUTSIDE, true, null));
        getHeatingCostValue().setText(formatField(heatPumpModel, HeatPumpFieldsEnum.SAVINGS_HEATING, false, "##.##"));
        getCo2Value().setText(formatField(heatPumpModel, HeatPumpFieldsEnum.SAVINGS_CO2, false, "##.#"));

        TextView chartCurrentValue = getChartCurrentValue();
        HeatPumpFieldsEnum heatPumpFieldsEnum = HeatPumpFieldsEnum.CURRENT_POWER;
        // The centre text is the field's display value from getValue, not its raw value, and is
        // empty when the field is missing.
        Iterable iterable = heatPumpModel.fields;
        String str2 = null;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    f = null;
                    break;
                }
                f = it.next();
                if (Intrinsics.areEqual(((HeatPumpField) f).getKey(), heatPumpFieldsEnum.getBackendKey())) {
                    break;
                }
            }

            HeatPumpField heatPumpField = (HeatPumpField) f;
            if (heatPumpField != null) {
                str2 = heatPumpField.getValue();
            }
        }

        chartCurrentValue.setText(str2 != null ? str2 : "");

        Float floatField = getFloatField(heatPumpModel, HeatPumpFieldsEnum.CURRENT_OPERATION_STATE);
        if (floatField != null) {
            // The float is truncated toward zero, so 3.7 counts as 3.
            int intValue = (int) floatField.floatValue();
            TextView currentOperationState = getCurrentOperationState();
            Context context = getContext();

            // States 1 to 8 map to n+1, so 3 gives 4; any other number, such as 0 or 9, falls back
            // to 1. The result picks a text resource through ViewInflater.getStateTextRes.
            switch (intValue) {
                case 1:
                i = 2;
                break;
                case 2:
                i = 3;
                break;
                case 3:
                i = 4;
                break;
                case 4:
                i = 5;
                break;
                case 5:
                i = 6;
                break;
                case 6:
                i = 7;
                break;
                case 7:
                i = 8;
                break;
                case 8:
                i = 9;
                break;
                default:
                i = 1;
                break;
            }

            currentOperationState.setText(context.getString(ViewInflater.getStateTextRes(i)));
        }

        // Only the current power goes into the chart; with no power field the list is empty, and
        // setupChart hides the centre text and draws only the filler.
        ArrayList<PieEntry> arrayList = new ArrayList<>();
        Float floatField2 = getFloatField(heatPumpModel, HeatPumpFieldsEnum.CURRENT_POWER);
        if (floatField2 != null) {
            arrayList.add(new PieEntry(floatField2.floatValue(), "chart_value"));
        }

        setupChart(arrayList);
        // The banner shows the error only when LAST_ERROR's raw string is exactly "17"; a missing
        // field or any other text, such as "17.0", keeps the normal state.
        setError(Intrinsics.areEqual(getStringField(heatPumpModel, HeatPumpFieldsEnum.LAST_ERROR), "17"));

        // Whisper is synced before night drop, and each setter lowers pendingSwitchUpdates; a
        // missing field skips its setter and so leaves the counter unchanged.
        Boolean booleanField = getBooleanField(heatPumpModel, HeatPumpFieldsEnum.SILENT_MODE);
        if (booleanField != null) {
            setWhisperSwitchState(booleanField.booleanValue());
        }

        Boolean booleanField2 = getBooleanField(heatPumpModel, HeatPumpFieldsEnum.NIGHT_DROP);
        if (booleanField2 != null) {
            setNightDropSwitchState(booleanField2.booleanValue());
        }
    }

    public final void setOnShowDialogListener(OnShowDialogListener onShowDialogListener) {
        this.dialogListener = onShowDialogListener;
    }

    /**
     * true shows the spinner, and false sets it to GONE so it takes no layout space.
     */
    public final void setProgress(boolean z) {
        getLoading().setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any earlier listener on the whisper switch; the callback takes the model, a Boolean
     * and an Integer, the same shape that handleNightDropChange invokes.
     */
    public final void setWhisperSwitchListener(Function3<? super WidgetModel.HeatPumpModel, ? super Boolean, ? super Integer, Unit> personalizationOrder) {
        getWhisperSwitch().setOnCheckedChangeListener(new WhisperSwitchChangeListener(this, personalizationOrder));
    }

    /**
     * Replaces any earlier listener on the night-drop switch, handing this widget, the fragment
     * and the callback to the dispatcher.
     */
    public final void setNightDropSwitchListener(Fragment fragment, Function3<? super WidgetModel.HeatPumpModel, ? super Boolean, ? super Integer, Unit> checkedChangeListener) {
        getNightDropSwitch().setOnCheckedChangeListener(new CheckedChangeDispatcher(this, fragment, checkedChangeListener, 6));
    }

    /**
     * A pair of callbacks, one to show a dialog from two strings and one to dismiss it; the widget
     * stores the registered instance in dialogListener.
     */
    public interface OnShowDialogListener {
        void showDialog(String str, String str2);

        void dismissDialog();
    }
}
