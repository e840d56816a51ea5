/*
 * Edits one switching-time rule for a device. Callers build the launch Intent with one of four
 * static builders. Each builder packs an id, the device name and type, and a mode list into the
 * extras; the edit builders also add the rule's values. On creation the activity binds its
 * widgets, wires cancel, delete and save to the inherited presenter, and passes the device type
 * and core widgets to that presenter. setSwitchingTimes then fills the action spinner and shows
 * only the extra rows that the device type and stored action need, using the count of extra keys
 * to tell a new rule from an existing one. Numbers are picked through one shared values dialog
 * keyed by an action code, and displayValue packs the finished rule into a result bundle and
 * closes with RESULT_OK.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimeSelectWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputTimeWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesIntInputWIthHintWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesSelectDialogWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesSingleSelectWidget;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import app.evtazo.ComponentActivityBase;
import app.evtazo.SwitchingTimesView;
import app.evtazo.SwitchingTimesEditView;
import app.evtazo.ToolbarListener;

import app.timeswitch.ConstantCurrentSettingDialog;

import app.ui.switchingtimes.SwitchingTimeActionAdapter;

import app.field.FormField;
import app.field.SelectableValue;

import helpers.ActivityLayoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The launch extras hold all the rule's state: the builders write them, and setSwitchingTimes,
 * applyDeviceTypeLayout and displayValue read the device type and id back from getIntent() each
 * time they need them. The activity is also the listener for the select-dialog widgets, the values
 * dialog and the power-percent input, so their callbacks all land here.
 */
@AndroidEntryPoint
public class SwitchingTimesActivity
    extends ComponentActivityBase<SwitchingTimesView>
    implements
    SwitchingTimesEditView,
    SwitchingTimesSelectDialogWidget.SwitchingTimesSelectDialogListener,
    ConstantCurrentSettingDialog.ConstantCurrentListener,
    SwitchingTimesIntInputWIthHintWidget.SwitchingTimesIntInputBaseListener {

  /**
   * These are the extra keys shared by the builders, setSwitchingTimes and the result bundle from
   * displayValue. From ARGUMENT_SOC_LOWER_LIMIT down, the keys are plain names without the swt_
   * prefix, so readers must use these constants rather than assume a prefix.
   */
  public static final String ARGUMENT_ID = "swt_id";
  public static final String ARGUMENT_DEVICE_NAME = "swt_device_name";
  public static final String ARGUMENT_DEVICE_TYPE = "swt_device_type";
  public static final String ARGUMENT_ALL_MODES = "show_all_modes";
  /**
   * This key holds a parcelable list of IPersonalizationMode. In setSwitchingTimes, whether it
   * reads back as null decides which way the action spinner is filled.
   */
  public static final String CAR_CHARGERS_MODES = "swt_car_chargers_mode";
  public static final String ARGUMENT_FROM = "swt_from";
  public static final String ARGUMENT_TO = "swt_to";
  public static final String ARGUMENT_ACTIVE_DAYS = "swt_active_days";
  public static final String ARGUMENT_SWITCH_ACTION = "swt_action";
  public static final String ARGUMENT_SWITCH_MODE = "swt_switch_mode";
  public static final String ARGUMENT_INTELLIGENT_START_TIME = "swt_intelligent_start_time";
  public static final String ARGUMENT_BATTERY_POWER = "swt_battery_power";
  public static final String ARGUMENT_SOC_LIMIT = "swt_soc_limit";
  public static final String ARGUMENT_POWER_PERCENT = "swt_power_percent";
  public static final String ARGUMENT_SOC_LOWER_LIMIT = "lowerSocLimit";
  public static final String ARGUMENT_SOC_UPPER_LIMIT = "upperSocLimit";
  public static final String ARGUMENT_BATTERY_MANUAL_MODE = "batteryManualMode";
  public static final String ARGUMENT_POWER_CHARGE = "powerCharge";
  public static final String ARGUMENT_POWER_DISCHARGE = "powerDischarge";
  public static final String ARGUMENT_SOC_LIMIT_USE = "dischargeSocLimit";
  public static final String ARGUMENT_SOC_LIMIT_SAFETY = "morningSocLimit";
  public static final String ARGUMENT_SOC_LIMIT_CHARGE = "chargingSocLimit";
  public static final String ARGUMENT_SOC_DISCHARGE_LIMIT = "peakShavingSocDischargeLimit";
  public static final String ARGUMENT_SOC_MAX_CHARGE_LIMIT = "peakShavingSocMaxLimit";
  public static final String ARGUMENT_MAX_GRID_POWER = "peakShavingMaxGridPower";
  public static final String ARGUMENT_PEAK_SHAVING_RECHARGE_POWER = "peakShavingRechargePower";
  public static final String ARGUMENT_TARIFF_PRICE_LIMIT = "tariffPriceLimit";
  public static final String ARGUMENT_TARIFF_PRICE_LIMIT_SOC_MAX = "tariffPriceLimitSocMax";
  public static final String ARGUMENT_TARIFF_PRICE_LIMIT_FORECAST = "tariffPriceLimitForecast";
  public static final String ARGUMENT_STANDARD_LOWER_SOC_LIMIT = "standardLowerSocLimit";
  public static final String ARGUMENT_STANDARD_UPPER_SOC_LIMIT = "standardUpperSocLimit";
  public static final String ARGUMENT_STANDARD_STANDALONE_ALLOWED = "standardStandaloneAllowed";
  /**
   * setSwitchingTimes reads these three keys and displayValue writes them, but putValueExtras does
   * not. A rule opened through the builders therefore shows their fallback values of 6, 20 and 80.
   */
  public static final String ARGUMENT_CONSTANT_CURRENT_SETTING = "swt_constant_current_setting";
  public static final String ARGUMENT_MIN_CHARGE_QUANTITY_AMOUNT = "swt_min_charge_quantity_target_amount";
  public static final String ARGUMENT_TARGET_SOC = "swt_target_soc";

  // Kinds of the values dialog opened by the select dialog widgets
  private static final int ACTION_SOC_LIMIT = 1;
  private static final int ACTION_SOC_LOWER_LIMIT = 2;
  private static final int ACTION_SOC_UPPER_LIMIT = 3;
  private static final int ACTION_CONSTANT_CURRENT = 4;
  private static final int ACTION_MIN_CHARGE_AMOUNT = 5;
  private static final int ACTION_TARGET_SOC = 6;
  /**
   * Code 7 has the same number as switch action 7, which setSwitchingTimes checks, but the two are
   * unrelated: these codes only pick the range and label in showValuesDialog and are stored on the
   * dialog as its action.
   */
  private static final int WATER_HEATER_POWER_VALUE = 7;

  /**
   * Views bound by id in onCreate. Each border view is shown or hidden together with the widget
   * row it follows.
   */
  public SwitchingTimesToolbar toolbar;
  public SwitchingTimesSingleSelectWidget switchActionWidget;
  public SwitchingTimesSelectDialogWidget constantCurrentWidget;
  public View switchActionBorder;
  public SwitchingTimesInputTimeWidget endTimeWidget;
  public View endTimeBorder;
  public SwitchingTimesSelectDialogWidget chargeAmountWidget;
  public View chargeAmountBorder;
  public SwitchingTimesSelectDialogWidget socUpperLimitWidget;
  public View socUpperLimitBorder;
  public SwitchingTimesSelectDialogWidget socLowerLimitWidget;
  public View socLowerLimitBorder;
  public SwitchingTimesSelectDialogWidget socLimitWidget;
  public View socLimitBorder;
  public SwitchingTimesInputWidget batteryPowerWidget;
  public View batteryPowerBorder;
  public SwitchingTimesSelectDialogWidget targetSocWidget;
  public View targetSocBorder;
  public View powerSettingBorder;
  public SwitchingTimesIntInputWIthHintWidget powerSettingWidget;
  public AppCompatSpinner switchActionValueSpinner;
  public SwitchingTimesInputTimeWidget fromTimeWidget;
  public SwitchingTimesInputTimeWidget toTimeWidget;
  public SwitchingTimeSelectWidget activeDaysWidget;
  /**
   * The spinner position chosen after each adapter is set. After water-heater filtering or
   * inactive-mode removal, position 0 is the first remaining entry, not necessarily action index
   * 0.
   */
  public static final int DEFAULT_INDEX = 0;
  public FrameLayout container;
  public TextView deleteButton;
  public ConstraintLayout editLayout;

  /**
   * Builds the Intent for editing an existing rule with a plain integer mode list; for a water
   * heater, those integers are the actions taken out of the spinner. Because the value goes in
   * through putValueExtras, the bundle holds more than four keys and opens in edit mode.
   */
  public static Intent newIntentWithAllModes(
      Context context,
      int id,
      SwitchingTimesValue switchingTimesValue,
      String deviceType,
      ArrayList<Integer> allModes,
      String deviceName
  ) {
    // The extras are collected in a Bundle first so that putValueExtras can write into it before
    // it is attached to the Intent.
    Intent intent = new Intent(context, SwitchingTimesActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGUMENT_ID, id);
    putValueExtras(bundle, switchingTimesValue);
    bundle.putString(ARGUMENT_DEVICE_NAME, deviceName);
    bundle.putString(ARGUMENT_DEVICE_TYPE, deviceType);
    bundle.putIntegerArrayList(ARGUMENT_ALL_MODES, allModes);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Edit-mode builder for devices whose actions come as IPersonalizationMode entries. The list is
   * cast to ArrayList for the Bundle, so at run time chargers must be an ArrayList or the cast
   * throws ClassCastException.
   */
  public static Intent newIntentWithCarChargerModes(
      Context context,
      int id,
      SwitchingTimesValue switchingTimesValue,
      String deviceType,
      List<IPersonalizationMode> chargers,
      String deviceName
  ) {
    Intent intent = new Intent(context, SwitchingTimesActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGUMENT_ID, id);
    putValueExtras(bundle, switchingTimesValue);
    bundle.putString(ARGUMENT_DEVICE_NAME, deviceName);
    bundle.putString(ARGUMENT_DEVICE_TYPE, deviceType);
    bundle.putParcelableArrayList(CAR_CHARGERS_MODES, (ArrayList<? extends Parcelable>) chargers);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * New-rule builder that writes exactly four keys (id, device type, mode list and device name),
   * which is the count that setSwitchingTimes treats as having no value. A null allModes still
   * adds its key, so the count stays at four.
   */
  public static Intent newIntentWithModesNoValue(
      Context context,
      int id,
      String deviceType,
      ArrayList<Integer> allModes,
      String deviceName
  ) {
    Intent intent = new Intent(context, SwitchingTimesActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGUMENT_ID, id);
    bundle.putString(ARGUMENT_DEVICE_TYPE, deviceType);
    bundle.putIntegerArrayList(ARGUMENT_ALL_MODES, allModes);
    bundle.putString(ARGUMENT_DEVICE_NAME, deviceName);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * New-rule builder for personalization modes. Like newIntentWithModesNoValue it writes four
   * keys, and chargerModes must be an ArrayList at run time for the cast to succeed.
   */
  public static Intent newIntentWithChargerModesNoValue(
      Context context,
      int id,
      String deviceType,
      List<IPersonalizationMode> chargerModes,
      String deviceName
  ) {

    Intent intent = new Intent(context, SwitchingTimesActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGUMENT_ID, id);
    bundle.putString(ARGUMENT_DEVICE_TYPE, deviceType);
    bundle.putParcelableArrayList(CAR_CHARGERS_MODES, (ArrayList<? extends Parcelable>) chargerModes);
    bundle.putString(ARGUMENT_DEVICE_NAME, deviceName);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Copies a rule into the bundle. From, to, active days and the action are always written, and
   * the action key takes getSwitchAction when it is set and getSwitchMode otherwise, so one key
   * covers both. Every other field is written only when it is non-null, so a later getInt on a
   * missing key returns the reader's default instead of a stored value. With id, name, type and
   * modes added by the builder, the bundle holds at least eight keys.
   */
  public static void putValueExtras(Bundle bundle, SwitchingTimesValue value) {
    bundle.putString(ARGUMENT_FROM, value.getFrom());
    bundle.putString(ARGUMENT_TO, value.getTo());
    bundle.putIntArray(ARGUMENT_ACTIVE_DAYS, value.getActiveDays());
    bundle.putInt(ARGUMENT_SWITCH_ACTION, value.getSwitchAction() == null ? value.getSwitchMode() : value.getSwitchAction());
    if (value.getIntelligentStartTime() != null) {
      bundle.putString(ARGUMENT_INTELLIGENT_START_TIME, value.getIntelligentStartTime());
    }
    if (value.getBatteryPower() != null) {
      bundle.putInt(ARGUMENT_BATTERY_POWER, value.getBatteryPower());
    }
    if (value.getSocLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_LIMIT, value.getSocLimit());
    }
    if (value.getPowerSettingPercent() != null) {
      bundle.putInt(ARGUMENT_POWER_PERCENT, value.getPowerSettingPercent());
    }

    if (value.getSocLowerLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_LOWER_LIMIT, value.getSocLowerLimit());
    }

    if (value.getSocUpperLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_UPPER_LIMIT, value.getSocUpperLimit());
    }

    if (value.getBatteryManualMode() != null) {
      bundle.putInt(ARGUMENT_BATTERY_MANUAL_MODE, value.getBatteryManualMode());
    }

    if (value.getPowerCharge() != null) {
      bundle.putInt(ARGUMENT_POWER_CHARGE, value.getPowerCharge());
    }

    if (value.getPowerDischarge() != null) {
      bundle.putInt(ARGUMENT_POWER_DISCHARGE, value.getPowerDischarge());
    }

    if (value.getDischargeSocLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_LIMIT_USE, value.getDischargeSocLimit());
    }

    if (value.getMorningSocLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_LIMIT_SAFETY, value.getMorningSocLimit());
    }

    if (value.getChargingSocLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_LIMIT_CHARGE, value.getChargingSocLimit());
    }

    if (value.getPeakShavingSocDischargeLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_DISCHARGE_LIMIT, value.getPeakShavingSocDischargeLimit());
    }

    if (value.getPeakShavingSocMaxLimit() != null) {
      bundle.putInt(ARGUMENT_SOC_MAX_CHARGE_LIMIT, value.getPeakShavingSocMaxLimit());
    }

    if (value.getPeakShavingMaxGridPower() != null) {
      bundle.putInt(ARGUMENT_MAX_GRID_POWER, value.getPeakShavingMaxGridPower());
    }

    if (value.getPeakShavingRechargePower() != null) {
      bundle.putInt(ARGUMENT_PEAK_SHAVING_RECHARGE_POWER, value.getPeakShavingRechargePower());
    }

    if (value.getTariffPriceLimit() != null) {
      // The tariff price limit is the only float here, and the forecast and standalone flags are
      // the only booleans, so readers must use getFloat and getBoolean for those keys.
      bundle.putFloat(ARGUMENT_TARIFF_PRICE_LIMIT, value.getTariffPriceLimit());
    }

    if (value.getTariffPriceLimitSocMax() != null) {
      bundle.putInt(ARGUMENT_TARIFF_PRICE_LIMIT_SOC_MAX, value.getTariffPriceLimitSocMax());
    }

    if (value.getTariffPriceLimitForecast() != null) {
      bundle.putBoolean(ARGUMENT_TARIFF_PRICE_LIMIT_FORECAST, value.getTariffPriceLimitForecast());
    }
    if (value.getStandardLowerSocLimit() != null) {
      bundle.putInt(ARGUMENT_STANDARD_LOWER_SOC_LIMIT, value.getStandardLowerSocLimit());
    }
    if (value.getStandardUpperSocLimit() != null) {
      bundle.putInt(ARGUMENT_STANDARD_UPPER_SOC_LIMIT, value.getStandardUpperSocLimit());
    }
    if (value.getStandardStandaloneAllowed() != null) {
      bundle.putBoolean(ARGUMENT_STANDARD_STANDALONE_ALLOWED, value.getStandardStandaloneAllowed());
    }
  }

  /**
   * Every view is bound before any listener or presenter call because applyDeviceTypeLayout hands
   * these fields to the presenter. setContentView must run first, or findViewById finds nothing.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_switching_time);
    toolbar = findViewById(R.id.fragment_swt_edit_toolbar);
    fromTimeWidget = findViewById(R.id.swt_from_w);
    toTimeWidget = findViewById(R.id.swt_to_w);
    activeDaysWidget = findViewById(R.id.swt_active_days_w);
    switchActionWidget = findViewById(R.id.swt_switch_action_w);
    constantCurrentWidget = findViewById(R.id.swt_constanct_current_setting_w);
    switchActionBorder = findViewById(R.id.swt_switch_action_border_v);
    endTimeWidget = findViewById(R.id.swt_end_time_w);
    endTimeBorder = findViewById(R.id.swt_end_time_border_v);
    chargeAmountWidget = findViewById(R.id.swt_charge_amount_w);
    chargeAmountBorder = findViewById(R.id.swt_charge_amount_border_v);
    socUpperLimitWidget = findViewById(R.id.swt_soc_upper_limit_w);
    socUpperLimitBorder = findViewById(R.id.swt_soc_upper_limit_border_v);
    socLowerLimitWidget = findViewById(R.id.swt_soc_lower_limit_w);
    socLowerLimitBorder = findViewById(R.id.swt_soc_lower_limit_border_v);
    socLimitWidget = findViewById(R.id.swt_soc_limit_w);
    socLimitBorder = findViewById(R.id.swt_soc_limit_border_v);
    batteryPowerWidget = findViewById(R.id.swt_battery_power_w);
    batteryPowerBorder = findViewById(R.id.swt_battery_power_border_v);
    targetSocWidget = findViewById(R.id.swt_target_soc_w);
    targetSocBorder = findViewById(R.id.swt_target_soc_border_v);
    powerSettingWidget = findViewById(R.id.swt_power_setting_w);
    powerSettingBorder = findViewById(R.id.swt_power_setting_border);
    switchActionValueSpinner = findViewById(R.id.swt_switch_action_value_sp);
    deleteButton = findViewById(R.id.swt_delete_switch_time_btn);
    container = findViewById(R.id.switching_times_container);
    editLayout = findViewById(R.id.fragment_swt_edit_cl);

    View cancelButton = findViewById(R.id.activity_edit_sensor_cancel_btn);
    // Cancel goes through onBackPressed rather than finish, so any back handling in the class
    // hierarchy still applies.
    cancelButton.setOnClickListener((view) -> onBackPressed());

    // Delete and save are delegated to the presenter. For a new rule, setSwitchingTimes later
    // hides the delete button.
    deleteButton.setOnClickListener((view) -> presenter.deleteValue());

    View saveButton = findViewById(R.id.activity_edit_sensor_save_btn);
    saveButton.setOnClickListener((View view) -> presenter.saveValue());

    ActivityLayoutHelper.apply(this, editLayout);

    toolbar.setListener(new ToolbarListener(this));

    // The presenter shows its content before the device-type layout is applied.
    // applyDeviceTypeLayout takes the device type from the launch extras.
    presenter.showContent();
    applyDeviceTypeLayout();

    powerSettingWidget.setErrorMessage(getString(R.string.power_percent_error));
    powerSettingWidget.setLabel(getString(R.string.power_percent));
    powerSettingWidget.setInfoClickListener((view) ->
        showSnackBar(getString(R.string.swt_power_setting_info))
    );
    // The power-percent input accepts 0 to 100, matching the 0 to 100 list that showValuesDialog
    // builds for WATER_HEATER_POWER_VALUE. Its base listener is this activity.
    powerSettingWidget.minValue = 0;
    powerSettingWidget.maxValue = 100;
    powerSettingWidget.setValueClickListener();
    powerSettingWidget.setBaseListener(this);
    // Each select-dialog widget is registered with this activity and its own action code from the
    // constants above, the same codes that showValuesDialog switches on.
    constantCurrentWidget.setListenerWithAction(this, ACTION_CONSTANT_CURRENT);
    chargeAmountWidget.setListenerWithAction(this, ACTION_MIN_CHARGE_AMOUNT);
    socLowerLimitWidget.setListenerWithAction(this, ACTION_SOC_LOWER_LIMIT);
    socUpperLimitWidget.setListenerWithAction(this, ACTION_SOC_UPPER_LIMIT);
    socLimitWidget.setListenerWithAction(this, ACTION_SOC_LIMIT);
    targetSocWidget.setListenerWithAction(this, ACTION_TARGET_SOC);
  }

  @Override
  public void showStartAfterEndError() {
    showSnackBar(getString(R.string.switching_times_start_bigget_end_error));
  }

  /**
   * Has the same effect as the save button wired in onCreate.
   */
  public void onSaveClicked() {
    presenter.saveValue();
  }

  /**
   * The toolbar's back arrow: closes the screen without a result, so the caller keeps the entry.
   */
  public void closeScreen() {
    finish();
  }

  @Override
  public void setSwitchingTimes(
      FormField startTimeField,
      FormField endTimeField,
      FormField activeDaysField,
      FormField switchActionField
  ) {
    Bundle bundle = getIntent().getExtras();

    fromTimeWidget.setField(startTimeField);
    toTimeWidget.setField(endTimeField);
    activeDaysWidget.setField(activeDaysField);
    // The 3 passed to the dispatcher is used as given. The arrow click is forwarded to
    // performClick, so the arrow and the row share the row's one click listener.
    activeDaysWidget.setOnClickListener(new app.selectcar.ClickDispatcher(3, this));
    activeDaysWidget.getNextIv().setOnClickListener(v -> activeDaysWidget.performClick());
    switchActionWidget.setField(switchActionField);
    // For "Car Charging" and "V2X" the arrow opens the constant-current dialog. For every other
    // type it opens the action spinner.
    if (!bundle.getString(ARGUMENT_DEVICE_TYPE).equals("Car Charging") && !bundle.getString(ARGUMENT_DEVICE_TYPE).equals("V2X")) {
      switchActionWidget.getNextIv().setOnClickListener(v -> switchActionValueSpinner.performClick());
    } else {
      switchActionWidget.getNextIv().setOnClickListener(v -> showValuesDialog(ACTION_CONSTANT_CURRENT));
    }
    // When this OEM is current, the spinner's popup and background drawables are removed.
    if (Oem.RENNERGY.isCurrent()) {
      switchActionValueSpinner.setPopupBackgroundDrawable(null);
      switchActionValueSpinner.setBackgroundDrawable(null);
    }

    // A null modes list means the caller used an integer-mode builder, so the spinner lists the
    // device type's own values.
    ArrayList<IPersonalizationMode> modes = bundle.getParcelableArrayList(CAR_CHARGERS_MODES);
    if (modes == null) {
      ArrayList<SelectableValue> values = switchActionWidget.getDeviceTypeValues(bundle.getString(ARGUMENT_DEVICE_TYPE));
      String deviceType = bundle.getString(ARGUMENT_DEVICE_TYPE);
      SwitchingTimeActionAdapter adapter;
      // For a water heater, each integer in allModes is an action index taken out of the list; for
      // example, values with indices 0, 1 and 2 and allModes [2] leave 0 and 1. A mode with no
      // matching value leaves valueToRemove null, and ArrayList.remove(null) only drops a null
      // entry.
      if (deviceType.equals(DeviceTypeConstants.WATER_HEATER.getType())) {
        ArrayList<Integer> allModes = getIntent().getExtras().getIntegerArrayList(ARGUMENT_ALL_MODES);
        if (allModes != null && !allModes.isEmpty()) {
          for (int mode : getIntent().getExtras().getIntegerArrayList(ARGUMENT_ALL_MODES)) {
            SelectableValue valueToRemove = null;
            for (SelectableValue adapterValue : values) {
              if (mode == adapterValue.index) {
                valueToRemove = adapterValue;
                break;
              }
            }
            values.remove(valueToRemove);
          }
        }
        // In both branches, picking a spinner entry sets the action widget through
        // setValueForDevice with the entry's index and the device type.
        adapter = new SwitchingTimeActionAdapter(
            this,
            values,
            value -> switchActionWidget.setValueForDevice(value.index, deviceType)
        );
      } else {
        adapter = new SwitchingTimeActionAdapter(
            this,
            values,
            value -> switchActionWidget.setValueForDevice(value.index, deviceType)
        );
      }
      switchActionValueSpinner.setAdapter(adapter);
      // Preselects the first entry without animation, right after the adapter is attached.
      switchActionValueSpinner.setSelection(DEFAULT_INDEX, false);
    } else {
      // On the personalization path, chargerValues are the selectable values for the given modes.
      // The spinner keeps only modes that are active and have a matching value.
      List<SelectableValue> chargerValues =
          switchActionWidget.getIPersonalizationCarChargers(bundle.getString(ARGUMENT_DEVICE_TYPE), modes);
      String deviceType = bundle.getString(ARGUMENT_DEVICE_TYPE);
      List<IPersonalizationMode> chargerModes = getIntent().getExtras().getParcelableArrayList(CAR_CHARGERS_MODES);
      // Sorts the list held in the extras in place by index, so the spinner follows index order,
      // not the caller's order. For example, modes with indices 3, 1 and 2, where 2 is inactive,
      // give the entries for 1 and 3 in that order.
      chargerModes.sort(Comparator.comparingInt(IPersonalizationMode::index));
      ArrayList<SelectableValue> activeValues = new ArrayList<>();
      for (IPersonalizationMode mode : chargerModes) {
        int index = mode.index();
        SelectableValue matchingValue = null;
        for (SelectableValue chargerValue : chargerValues) {
          if (index == chargerValue.index) {
            matchingValue = chargerValue;
            break;
          }
        }
        if (matchingValue != null && mode.isActive()) {
          activeValues.add(matchingValue);
        }
      }
      SwitchingTimeActionAdapter adapter = new SwitchingTimeActionAdapter(
          this,
          activeValues,
          value -> switchActionWidget.setValueForDevice(value.index, deviceType)
      );
      switchActionValueSpinner.setAdapter(adapter);
      switchActionValueSpinner.setSelection(DEFAULT_INDEX, false);
    }

    // restoreState receives the whole launch bundle before the time and day widgets take their
    // values from it.
    Bundle valuesBundle = getIntent().getExtras();

    presenter.restoreState(valuesBundle);
    fromTimeWidget.setValue(valuesBundle.getString(ARGUMENT_FROM));
    toTimeWidget.setValue(valuesBundle.getString(ARGUMENT_TO));
    activeDaysWidget.setArrayValue(valuesBundle.getIntArray(ARGUMENT_ACTIVE_DAYS));
    // A new rule: the no-value builders put just the id, the device type, the modes and the
    // device name.
    if (valuesBundle.keySet().size() <= 4) {
      // Bundles from the edit builders always hold at least eight keys (id, from, to, active days,
      // action, name, type and modes), so only the no-value builders reach this branch. It hides
      // delete and every optional row and selects the default action.
      deleteButton.setVisibility(View.GONE);
      switchActionWidget.selectDefaultIndex();
      constantCurrentWidget.setVisibility(View.GONE);
      switchActionBorder.setVisibility(View.GONE);
      endTimeBorder.setVisibility(View.GONE);
      endTimeWidget.setVisibility(View.GONE);
      chargeAmountBorder.setVisibility(View.GONE);
      chargeAmountWidget.setVisibility(View.GONE);
      targetSocBorder.setVisibility(View.GONE);
      targetSocWidget.setVisibility(View.GONE);
      powerSettingWidget.setActive(false);
      powerSettingBorder.setVisibility(View.GONE);
      if (valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("Appliances")) {
        if (valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == 1) {
          endTimeWidget.setVisibility(View.VISIBLE);
          endTimeBorder.setVisibility(View.VISIBLE);
          endTimeWidget.setValue(
              valuesBundle.getString(SwitchingTimesActivity.ARGUMENT_INTELLIGENT_START_TIME) == null
              ? "17:00"
              : valuesBundle.getString(SwitchingTimesActivity.ARGUMENT_INTELLIGENT_START_TIME)
          );
          endTimeWidget.setLabel(getString(R.string.home_appliance_intelligent_start_swt));
        } else {
          endTimeWidget.setVisibility(View.GONE);
          endTimeBorder.setVisibility(View.GONE);
        }


      }
    } else {
      // In edit mode, the stored action selects the spinner value before the optional rows are
      // chosen; putValueExtras took that action from the switch action or, failing that, the
      // switch mode.
      switchActionWidget.setValueForDevice(valuesBundle.getInt(ARGUMENT_SWITCH_ACTION), valuesBundle.getString(ARGUMENT_DEVICE_TYPE));
      if (valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("Car Charging") || valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("V2X")) {
        // Car Charging and V2X show at most one extra row, chosen by action: 4 shows the current
        // in amperes (fallback 6), 6 the charge amount in kWh (fallback 20) and 7 the target SOC
        // in percent (fallback 80). For example, action 6 with no stored amount shows "20 kWh" and
        // hides the other two rows.
        if (valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == ACTION_CONSTANT_CURRENT) {
          constantCurrentWidget.setVisibility(View.VISIBLE);
          switchActionBorder.setVisibility(View.VISIBLE);
          constantCurrentWidget.setLabel(getString(R.string.choose_charging_current));
          constantCurrentWidget.setValue(valuesBundle.getInt(ARGUMENT_CONSTANT_CURRENT_SETTING, 6) + " [A]");
        } else {
          constantCurrentWidget.setVisibility(View.GONE);
          switchActionBorder.setVisibility(View.GONE);
        }
        if (valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == 6) {

          chargeAmountWidget.setVisibility(View.VISIBLE);
          chargeAmountBorder.setVisibility(View.VISIBLE);
          chargeAmountWidget.setLabel(getString(R.string.charge_amount));
          chargeAmountWidget.setValue(valuesBundle.getInt(ARGUMENT_MIN_CHARGE_QUANTITY_AMOUNT, 20) + " kWh");
        } else {
          endTimeWidget.setVisibility(View.GONE);
          endTimeBorder.setVisibility(View.GONE);
          chargeAmountWidget.setVisibility(View.GONE);
          chargeAmountBorder.setVisibility(View.GONE);
        }
        if (valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == 7) {
          targetSocBorder.setVisibility(View.VISIBLE);
          targetSocWidget.setVisibility(View.VISIBLE);
          targetSocWidget.setLabel(getString(R.string.target_soc));
          targetSocWidget.setValue(valuesBundle.getInt(ARGUMENT_TARGET_SOC, 80) + " %");
        } else {
          targetSocWidget.setVisibility(View.GONE);
          targetSocBorder.setVisibility(View.GONE);
        }
      }

      // A water heater with action 1 turns on the power-percent row, which shows 100 when no
      // percent was stored.
      if (valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("Water Heater") && valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == 1) {
        powerSettingWidget.setActive(true);
        powerSettingBorder.setVisibility(View.VISIBLE);
        powerSettingWidget.setValue(valuesBundle.getInt(ARGUMENT_POWER_PERCENT, 100));
      }
      // Appliances with action 1 use the end-time widget for the intelligent start time, falling
      // back to 17:00 when none was stored. displayValue reads the value back from the same
      // widget.
      if (valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("Appliances")) {
        if (valuesBundle.getInt(ARGUMENT_SWITCH_ACTION) == 1) {
          endTimeWidget.setVisibility(View.VISIBLE);
          endTimeBorder.setVisibility(View.VISIBLE);
          endTimeWidget.setValue(
              valuesBundle.getString(SwitchingTimesActivity.ARGUMENT_INTELLIGENT_START_TIME) == null
              ? "17:00"
              : valuesBundle.getString(SwitchingTimesActivity.ARGUMENT_INTELLIGENT_START_TIME)
          );
          endTimeWidget.setLabel(getString(R.string.home_appliance_intelligent_start_swt));
        } else {
          endTimeWidget.setVisibility(View.GONE);
          endTimeBorder.setVisibility(View.GONE);
        }

      }
      valuesBundle.getString(ARGUMENT_DEVICE_TYPE).equals("Battery");
    }
  }

  /**
   * Passes the device type and the five core widgets to the presenter's showOptions. The optional
   * rows are not in this list; setSwitchingTimes shows and hides them.
   */
  public void applyDeviceTypeLayout() {
    ArrayList<ConstraintLayout> widgets = new ArrayList<>(Arrays.asList(
        fromTimeWidget, toTimeWidget, activeDaysWidget, switchActionWidget, powerSettingWidget
    ));
    presenter.showOptions(getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE), widgets);
  }

  @Override
  public void displayValue(SwitchingTimesValue value) {
    Bundle bundle = new Bundle();
    bundle.putInt(ARGUMENT_ID, getIntent().getExtras().getInt(ARGUMENT_ID));
    bundle.putString(ARGUMENT_FROM, value.getFrom());
    bundle.putString(ARGUMENT_TO, value.getTo());
    bundle.putIntArray(ARGUMENT_ACTIVE_DAYS, value.getActiveDays());
    if (value.getSwitchAction() != null) {
      bundle.putInt(ARGUMENT_SWITCH_ACTION, value.getSwitchAction());
    } else {
      bundle.putInt(ARGUMENT_SWITCH_ACTION, -1);
    }
    // Appliances in mode 1 return the end-time widget's value, cast to String, as the intelligent
    // start time.
    if (value.getSwitchMode() != null && (value.getSwitchMode() == 1 && getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE).equals("Appliances"))) {
      bundle.putString(ARGUMENT_INTELLIGENT_START_TIME, (String) endTimeWidget.getValue());
    }
    // A water heater in mode 1 returns the percent parsed from the power widget's text. Text that
    // is not a whole number makes parseInt throw NumberFormatException.
    if (value.getSwitchMode() != null && (getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE).equals("Water Heater")) && value.getSwitchMode() == 1) {
      if (powerSettingWidget.getValue() != null) {
        bundle.putInt(ARGUMENT_POWER_PERCENT, Integer.parseInt(powerSettingWidget.getValue().toString()));
      }
    }
    // Battery rules copy each optional field only when it is non-null, and the manual mode only in
    // mode 3.
    if (value.getSwitchMode() != null && (getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE).equals("Battery"))) {
      if (value.getSwitchMode() == 3) {
        bundle.putInt(ARGUMENT_BATTERY_MANUAL_MODE, value.getBatteryManualMode());
      }
      if (value.getPowerCharge() != null) {
        bundle.putInt(ARGUMENT_POWER_CHARGE, value.getPowerCharge());
      }
      if (value.getPowerDischarge() != null) {
        bundle.putInt(ARGUMENT_POWER_DISCHARGE, value.getPowerDischarge());
      }
      if (value.getSocLowerLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_LOWER_LIMIT, value.getSocLowerLimit());
      }
      if (value.getSocUpperLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_UPPER_LIMIT, value.getSocUpperLimit());
      }
      if (value.getDischargeSocLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_LIMIT_USE, value.getDischargeSocLimit());
      }
      if (value.getMorningSocLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_LIMIT_SAFETY, value.getMorningSocLimit());
      }
      if (value.getChargingSocLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_LIMIT_CHARGE, value.getChargingSocLimit());
      }
      if (value.getPeakShavingSocDischargeLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_DISCHARGE_LIMIT, value.getPeakShavingSocDischargeLimit());
      }
      if (value.getPeakShavingSocMaxLimit() != null) {
        bundle.putInt(ARGUMENT_SOC_MAX_CHARGE_LIMIT, value.getPeakShavingSocMaxLimit());
      }
      if (value.getPeakShavingMaxGridPower() != null) {
        bundle.putInt(ARGUMENT_MAX_GRID_POWER, value.getPeakShavingMaxGridPower());
      }
      if (value.getPeakShavingRechargePower() != null) {
        bundle.putInt(ARGUMENT_PEAK_SHAVING_RECHARGE_POWER, value.getPeakShavingRechargePower());
      }
      if (value.getTariffPriceLimit() != null) {
        bundle.putFloat(ARGUMENT_TARIFF_PRICE_LIMIT, value.getTariffPriceLimit());
      }
      if (value.getTariffPriceLimitSocMax() != null) {
        bundle.putInt(ARGUMENT_TARIFF_PRICE_LIMIT_SOC_MAX, value.getTariffPriceLimitSocMax());
      }
      if (value.getTariffPriceLimitForecast() != null) {
        bundle.putBoolean(ARGUMENT_TARIFF_PRICE_LIMIT_FORECAST, value.getTariffPriceLimitForecast());
      }
      if (value.getStandardLowerSocLimit() != null) {
        bundle.putInt(ARGUMENT_STANDARD_LOWER_SOC_LIMIT, value.getStandardLowerSocLimit());
      }
      if (value.getStandardUpperSocLimit() != null) {
        bundle.putInt(ARGUMENT_STANDARD_UPPER_SOC_LIMIT, value.getStandardUpperSocLimit());
      }
      if (value.getStandardStandaloneAllowed() != null) {
        bundle.putBoolean(ARGUMENT_STANDARD_STANDALONE_ALLOWED, value.getStandardStandaloneAllowed());
      }

    }
    // For Car Charging and V2X, the setting for the mode is parsed from the matching widget: mode
    // 4 the constant current, mode 6 the charge amount and mode 7 the target SOC. The widget text
    // must parse as an integer, or Integer.valueOf throws NumberFormatException.
    if (value.getSwitchMode() != null) {
      bundle.putInt(ARGUMENT_SWITCH_MODE, value.getSwitchMode());
      if (getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE).equals("Car Charging") || getIntent().getExtras().getString(ARGUMENT_DEVICE_TYPE).equals("V2X")) {
        if (value.getSwitchMode() == ACTION_CONSTANT_CURRENT) {
          bundle.putInt(
              ARGUMENT_CONSTANT_CURRENT_SETTING,
              Integer.valueOf(constantCurrentWidget.getValue().toString())
          );
        } else if (value.getSwitchMode() == 6) {
          bundle.putInt(
              ARGUMENT_MIN_CHARGE_QUANTITY_AMOUNT,
              Integer.valueOf(chargeAmountWidget.getValue().toString())
          );
        } else if (value.getSwitchMode() == 7) {
          bundle.putInt(
              ARGUMENT_TARGET_SOC,
              Integer.valueOf(targetSocWidget.getValue().toString())
          );
        }
      }
    } else {
      bundle.putInt(ARGUMENT_SWITCH_MODE, -1);
    }

    // The result Intent carries only extras, which are read with the ARGUMENT_ keys above.
    Intent intent = new Intent();
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Builds the list of choices and the label for one action code, then shows the shared dialog
   * with this activity as listener and the code stored on it. The ranges are: current 6 to 32 (27
   * values), SOC limits and power 0 to 100 (101 values), and charge amount and target SOC 1 to 100
   * (100 values).
   */
  public void showValuesDialog(int action) {
    ArrayList<Integer> values = new ArrayList<>();
    String label = "";
    switch (action) {
      case ACTION_CONSTANT_CURRENT: {
        for (int i = 6; i < 33; i++) {
          values.add(i);
        }
        label = getString(R.string.choose_charging_current);
        break;
      }
      case ACTION_SOC_LIMIT: {
        for (int i = 0; i < 101; i++) {
          values.add(i);
        }
        label = getString(R.string.switching_times_soc_limit);
        break;
      }
      case ACTION_SOC_UPPER_LIMIT: {
        for (int i = 0; i < 101; i++) {
          values.add(i);
        }

        label = getString(R.string.switching_times_soc_upper_limit);
        break;
      }
      case ACTION_SOC_LOWER_LIMIT: {
        for (int i = 0; i < 101; i++) {
          values.add(i);
        }

        label = getString(R.string.switching_times_soc_lower_limit);
        break;
      }
      case WATER_HEATER_POWER_VALUE: {
        for (int i = 0; i < 101; i++) {
          values.add(i);
        }
        label = getString(R.string.power_percent);
        break;
      }
      case ACTION_MIN_CHARGE_AMOUNT: {
        for (int i = 1; i < 101; i++) {
          values.add(i);
        }
        label = getString(R.string.charging_settings_min_charge_quantity);
        break;
      }
      case ACTION_TARGET_SOC: {
        for (int i = 1; i < 101; i++) {
          values.add(i);
        }
        label = getString(R.string.target_soc);
        break;
      }
      // An unknown code leaves an empty list and an empty label, and the dialog is still shown.
      default: {
        break;
      }
    }

    ConstantCurrentSettingDialog dlg = ConstantCurrentSettingDialog.getInstance(values, label);
    dlg.listener = this;
    dlg.action = action;
    // Every action code uses the same fragment tag.
    dlg.show(getSupportFragmentManager(), "switching_times_activity_values_dialog");
  }

}
