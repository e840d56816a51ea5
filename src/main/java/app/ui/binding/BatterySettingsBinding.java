/*
 * Holds the views of the battery settings layout as final fields, all set once through the
 * constructor. getRoot hands back the ConstraintLayout root as the view to show. Nothing here
 * inflates or looks up views; whoever builds the binding must find each view first and pass it in
 * constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;
import com.fenlerel.solarmangerenduser.ui.widget.MultipleThumbSlider;
import com.fenlerel.solarmangerenduser.ui.widget.SensorSettingsInputFieldWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget;
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceChart;
import com.google.android.material.slider.Slider;

/**
 * Views of fragment_battery_settings, in the order BatterySettingsFragment.onCreateView finds them.
 */
public final class BatterySettingsBinding implements ViewBinding {

    /**
     * The inflated layout's top view, returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * Typed only as View, so callers can use just the general View methods on it, such as
     * visibility or layout.
     */
    public final View sliderLegend;
    public final LinearLayout dynamicPriceContainer;
    public final TextView dynamicPriceTitle;
    public final DynamicPriceChart batterySettingsChart;
    public final Slider tariffPriceSlider;
    /**
     * The project's multi-thumb slider, kept apart from the single-value Material Slider above it.
     */
    public final MultipleThumbSlider thumbSlider;
    public final SpinnerWidget batteryModeSpinner;
    /**
     * The two checkbox widgets have the same type and are told apart only by field name, so
     * passing them in swapped order would not fail to compile.
     */
    public final CheckboxTypeWidget checkboxWidget;
    public final CheckboxTypeWidget forecastCheckbox;
    public final TextView modeTitle;
    /**
     * The four settings inputs are declared first, fourth, second, third. The constructor takes
     * them in that same order, so its arguments must follow this sequence rather than the
     * numbering.
     */
    public final SensorSettingsInputFieldWidget firstInput;
    public final SensorSettingsInputFieldWidget fourthInput;
    public final RadioGroup modeRadioGroup;
    public final ImageView tariffLimitButton;
    public final TextView tariffLimitLabel;
    public final SensorSettingsInputFieldWidget secondInput;
    public final SensorSettingsInputFieldWidget thirdInput;
    public final ToolbarWithButtons toolbar;

    /**
     * Each argument is stored as given, with no null checks, so a view that was not found shows up
     * only when its field is first used.
     */
    public BatterySettingsBinding(ConstraintLayout root, View sliderLegend, LinearLayout dynamicPriceContainer, TextView dynamicPriceTitle, DynamicPriceChart batterySettingsChart, Slider tariffPriceSlider, MultipleThumbSlider thumbSlider, SpinnerWidget batteryModeSpinner, CheckboxTypeWidget checkboxWidget, CheckboxTypeWidget forecastCheckbox, TextView modeTitle, SensorSettingsInputFieldWidget firstInput, SensorSettingsInputFieldWidget fourthInput, RadioGroup modeRadioGroup, ImageView tariffLimitButton, TextView tariffLimitLabel, SensorSettingsInputFieldWidget secondInput, SensorSettingsInputFieldWidget thirdInput, ToolbarWithButtons toolbar) {
        this.root = root;
        this.sliderLegend = sliderLegend;
        this.dynamicPriceContainer = dynamicPriceContainer;
        this.dynamicPriceTitle = dynamicPriceTitle;
        this.batterySettingsChart = batterySettingsChart;
        this.tariffPriceSlider = tariffPriceSlider;
        this.thumbSlider = thumbSlider;
        this.batteryModeSpinner = batteryModeSpinner;
        this.checkboxWidget = checkboxWidget;
        this.forecastCheckbox = forecastCheckbox;
        this.modeTitle = modeTitle;
        this.firstInput = firstInput;
        this.fourthInput = fourthInput;
        this.modeRadioGroup = modeRadioGroup;
        this.tariffLimitButton = tariffLimitButton;
        this.tariffLimitLabel = tariffLimitLabel;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.toolbar = toolbar;
    }

    /**
     * Returns the concrete ConstraintLayout type, narrower than ViewBinding's View, so callers get
     * the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
