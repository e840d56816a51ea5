/*
 * Runs an Android screen for editing one configured device: it binds fixed views in onCreate, asks
 * the presenter to load data, and then reacts to the presenter's callbacks by filling in, showing
 * or hiding parts of the form. showSensorList turns a list of FormField models into widgets inside
 * fieldsContainer, then links dependent widgets to the checkbox or spinner that controls them. A
 * save runs through onRestrictionsPassed, which reads the colour tag, the main IP input, the tag
 * text and every field widget and hands them to the presenter. Child screens report back through
 * onActivityResult, keyed by request codes 2002, 2005, 2010, 2012 and 2021. The fields sensorType,
 * waterHeaterModes, hasRequiredSpinner and the colour icon's tag carry state between these
 * callbacks, so the order in which the presenter calls them matters.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import androidx.core.content.res.ResourcesCompat;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarRightAction;
import com.fenlerel.solarmangerenduser.ui.widget.ConnectDeviceWidget;
import com.fenlerel.solarmangerenduser.ui.widget.IdentifyWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.editsensor.AskomaSearchClickListener;
import app.editsensor.BaseInjectActivity;
import app.editsensor.CodeFilter;
import app.editsensor.ButtonClickListener;
import app.editsensor.ColorListener;
import app.editsensor.ClickListener;
import app.editsensor.SensorClickListener;
import app.editsensor.DismissListener;
import app.editsensor.EditSensorView;
import app.editsensor.FilterPredicate;
import app.editsensor.HomeConnectView;
import app.editsensor.InstructionClickListener;
import app.editsensor.SearchIpClickListener;
import app.editsensor.OrderKeyFunction;
import app.editsensor.PremiumFeatureListener;
import app.editsensor.RestrictionClickListener;
import app.editsensor.TagClickListener;
import app.editsensor.SettingsActionListener;
import app.widget2.BaseFormField;
import app.widget2.ActionWidget;
import app.widget2.CustomSensorWidget;
import app.widget2.DateTimeInputWidget;
import app.widget2.TimeInputWidget;
import app.widget2.NumberInputField;
import app.widget2.TextInputField;
import app.widget2.ToggleableFormField;
import app.field.BatteryModeField;
import app.field.BooleanField;
import app.field.FormField;
import app.field.InputField;
import app.field.SecureStringField;
import app.field.SelectField;
import app.field.SwitchField;
import app.field.SwitchingTimesField;
import app.field.TimeField;
import app.field.TimeField2;
import conditions.EnableIfValue;
import app.dependency.DependencyInfo;
import app.battery.model.BatterySettingsModel;
import app.batterysettings.BatterySettingsFragment;
import app.base.BaseFragment;
import app.ui.switchingtimes.SwitchingTimesAdapter;
import app.drasadex.DrasaDexFragment;
import app.ui.adapter.ClickAction;
import app.ui.dialog2.ClickDispatcher;
import app.drasadex.ClickActionListener;
import app.editsensor.ResultListener;
import app.spinner.OemSpinnerAdapter;

/**
 * Hilt entry point that acts as the view for the presenter held by BaseInjectActivity. It also
 * answers switching-times row clicks and hosts the car-linking fragment. Most public methods are
 * callbacks that the presenter calls after onCreate has bound the views. When
 * presenter.isAuthorized() is true, the form is shown with its inputs locked in many places
 * instead of being hidden.
 */
@AndroidEntryPoint
public class EditSensorActivity extends BaseInjectActivity<EditSensorView> implements HomeConnectView, SwitchingTimesAdapter.SwitchingTimesListener, DrasaDexFragment.DrasaDexHost {

    public static final int REQUEST_CODE_OFFSET = 0;

    public SpinnerWidget typeSpinner;
    public SpinnerWidget sensorNameSpinner;
    public InputWithRightButtonWidget sensorIpInput;
    /**
     * Set only when showSensorList builds a widget for a secure field whose key contains
     * "tokenString". It stays null until then, which is why showCredentials checks it before use.
     */
    public InputWithRightButtonWidget tokenInput;
    /**
     * Points at the widget built for a key containing "OCPPChargerID". Request code 2012 writes
     * the returned charger ID into it. It is not cleared when the form is rebuilt.
     */
    public InputWithRightButtonWidget ocppChargerIdInput;
    /**
     * Points at the widget built for a key containing "ski". A result for request code 2021 writes
     * the returned ID into it.
     */
    public InputWithRightButtonWidget skiInput;
    public IdentifyWidget identifyWidget;
    public ToolbarRightAction toolbar;
    public LinearLayout fieldsContainer;
    public TextView addTagText;
    public TextView tagLabelText;
    public Button cancelButton;
    public Button saveButton;
    public ImageView nextIcon;
    public ImageView colorIcon;
    public TextView instructionText;
    public WebView webView;
    public CardView addTagContainer;
    /**
     * True once showSensorList has met an optional spinner field. It switches onRestrictionsPassed
     * to the createSensor path.
     */
    public boolean hasRequiredSpinner = false;
    /**
     * Empty until showHomeConnectSettings stores the device type. It is read when switching-times
     * widgets are bound, in the chargingMode filter, in finishFlow and when the switching-times
     * editor is opened. So it should be set before showSensorList runs.
     */
    public String sensorType = "";
    /**
     * Value of the last optional spinner seen, cast to Integer from getValue(). Passed to
     * createSensor together with requiredSpinnerFieldId.
     */
    public int requiredSpinnerValue = 0;
    public String requiredSpinnerFieldId = "";
    public InputWithRightButtonWidget carNameInput;
    public ConnectDeviceWidget connectDeviceWidget;
    public FrameLayout deviceContainer;
    public FrameLayout fullscreenContainer;
    /**
     * Last switching-times widget created. The request code 2010 results update or remove its
     * entries, so that branch needs showSensorList to have built one.
     */
    public CustomSensorWidget switchingTimesWidget;
    /**
     * Mode numbers allowed for a waterHeaterMode field, taken from its rangeValues. They are
     * passed to the switching-times editor for every device type that is not a car or V2X charger.
     */
    public final ArrayList<Integer> waterHeaterModes = new ArrayList<>();
    /**
     * Built by showWarning each time it runs. Each call replaces the dialog built before.
     */
    public AlertDialog colorPickerDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that Hilt injects the presenter used on the following
        // lines.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sensor);

        // All view lookups happen before any listener or presenter call below touches these
        // fields.
        typeSpinner = findViewById(R.id.activity_edit_sensor_type_spinner);
        sensorNameSpinner = findViewById(R.id.activity_edit_sensor_sensor_name_spinner);
        sensorIpInput = findViewById(R.id.activity_edit_sensor_sensor_ip_et);
        identifyWidget = findViewById(R.id.activity_edit_sensor_identify_widget);
        toolbar = findViewById(R.id.activity_edit_sensor_toolbar);
        fieldsContainer = findViewById(R.id.activity_edit_sensor_fields_container);
        addTagText = findViewById(R.id.activity_edit_sensor_add_tag_tv);
        tagLabelText = findViewById(R.id.activity_edit_sensor_tag_label_tv);
        cancelButton = findViewById(R.id.activity_edit_sensor_cancel_btn);
        saveButton = findViewById(R.id.activity_edit_sensor_save_btn);
        nextIcon = findViewById(R.id.activity_edit_sensor_next_iv);
        colorIcon = findViewById(R.id.activity_edit_sensor_sensor_color_iv);
        instructionText = findViewById(R.id.activity_edit_sensor_sensor_device_instruction_tv);
        webView = findViewById(R.id.activity_edit_sensor_web_view);
        addTagContainer = findViewById(R.id.activity_edit_sensor_add_tag_container);
        deviceContainer = findViewById(R.id.activity_edit_device_container);
        fullscreenContainer = findViewById(R.id.activity_edit_device_fullscreen_container);
        carNameInput = findViewById(R.id.activity_edit_sensor_car_name_btn);
        connectDeviceWidget = findViewById(R.id.activity_edit_sensor_connect_device_tv);

        cancelButton.setOnClickListener(new SearchIpClickListener(this, 1));
        saveButton.setOnClickListener(new SensorClickListener(this, 1));
        addTagContainer.setOnClickListener(new TagClickListener(this, 1));
        // The type and name spinners only display values here. Their dropdowns stay closed, and
        // their single-item adapters are set later by showSecret and showAuthUrl.
        typeSpinner.setSpinnerDropdownEnabled(false);
        sensorNameSpinner.setSpinnerDropdownEnabled(false);
        presenter.refreshSensors();
        // Clears the toolbar title until the presenter supplies one through showToken.
        showToken("");

        // ID of the device being edited. It may be null if the launching intent has no such extra,
        // and it is handed unchanged to the identify action and to presenter.setTag.
        String sensorId = getIntent().getStringExtra("edit_sensor_id");

        // The warning dialog is shown only when the user is neither premium nor authorized. Its
        // listener is given this activity so that it can react to the user's choice.
        if (!presenter.isPremium() && !presenter.isAuthorized()) {
            ExpertModeWarningFragment expertWarningFragment = new ExpertModeWarningFragment();
            expertWarningFragment.warningListener = new PremiumFeatureListener(this);
            expertWarningFragment.show(getSupportFragmentManager(), "expert_mode_warning_dialog");
        }

        typeSpinner.setTitle(getString(R.string.device_type));
        sensorNameSpinner.setTitle(getString(R.string.device_name));

        sensorIpInput.setRightButtonText(getString(R.string.search_ip));
        sensorIpInput.setHint(getString(R.string.device_ip));
        toolbar.setOnDeleteSensorClick(new ClickActionListener(4, this));
        toolbar.setOnBackClickListener(new SearchIpClickListener(this, 1));
        // The lambda captures sensorId from onCreate, so every press of the identify button sends
        // the same ID.
        identifyWidget.setOnIdentifyButtonClick(v -> presenter.showErrorMessage(sensorId));
        identifyWidget.setOnInfoClickListener(new ClickListener(this, 1));
        presenter.save();
        // A transparent filter blanks the colour icon until showWarning applies a parsed colour.
        colorIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);

        // The instruction link starts visible only for the SOLAR and CKW OEM builds. showMessage
        // and finishLogin can change that later.
        if (Oem.SOLAR.isCurrent() || Oem.CKW.isCurrent()) {
            instructionText.setVisibility(View.VISIBLE);
        } else {
            instructionText.setVisibility(View.GONE);
        }
        // Authorized users get a view without delete, save, cancel or the next arrow, and the IP
        // input is locked. The IP search button is wired only in the other branch.
        if (presenter.isAuthorized()) {
            ImageView deleteIcon = toolbar.deleteImageView;
            if (deleteIcon != null) {
                deleteIcon.setVisibility(View.INVISIBLE);
            }
            if (deleteIcon != null) {
                deleteIcon.setClickable(false);
            }
            saveButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            sensorIpInput.disableInput();
            nextIcon.setVisibility(View.GONE);
        } else {
            ImageView deleteIcon = toolbar.deleteImageView;
            if (deleteIcon != null) {
                deleteIcon.setVisibility(View.VISIBLE);
            }
            if (deleteIcon != null) {
                deleteIcon.setClickable(true);
            }
            saveButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
            sensorIpInput.setOnRightButtonClick(new ButtonClickListener(this, 1));
        }
        // Passes the device ID to the presenter after all views are configured, because the
        // callbacks that follow write into those views.
        presenter.setTag(sensorId);
        // Registers for results that come back under "battery_settings_request_key". This is the
        // key tied to the battery settings fragment that showHomeAppliance opens.
        getSupportFragmentManager().setFragmentResultListener("battery_settings_request_key", this, new ResultListener(8, this));
    }

    @Override
    public final void onDestroy() {
        // After the activity is torn down, the current fragment, if any, is told through
        // onBackStackReturned. The cast needs that fragment to be a BaseFragment.
        super.onDestroy();

        BaseFragment fragment = (BaseFragment) getCurrentFragment();
        if (fragment != null) {
            fragment.onBackStackReturned();
        }
    }

    @Override
    public final void setSensorNames(String type, String groupName) {
        // Opens the IP search screen for the given type and group, marked as an "ip" field search.
        // Request code 2002 brings the chosen address back, and showLabel writes it into the main
        // IP input.
        Intent intent = new Intent(this, SearchIpActivity.class);
        intent.putExtra("sensor_type", type);
        intent.putExtra("sensor_group_name", groupName);
        intent.putExtra("field_type", "ip");
        startActivityForResult(intent, 2002);
    }

    @Override
    public final void showWarning(String color) {
        // Color.parseColor accepts forms such as "#FF0000", which gives the int -65536. That int
        // becomes both the icon tint and its tag. If the string is null or malformed, the
        // exception is swallowed and the icon keeps its earlier tint and tag.
        try {
            colorIcon.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            // The tag is the only place the chosen colour is kept. Both save paths read it back
            // with Integer.parseInt(getTag().toString()).
            colorIcon.setTag(Color.parseColor(color));
        } catch (Exception ignored) {
        }
        TextView titleView = new TextView(this);
        titleView.setText(getString(R.string.color_picker_title));
        titleView.setTextColor(getResources().getColor(R.color.color_picker_title_color));
        titleView.setTextSize(15.0F);
        // Padding values are raw pixels, not dp.
        titleView.setPadding(0, 50, 0, 30);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_medium));
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setCustomTitle(titleView);
        ColorPickerView colorPickerView = builder.getColorPickerView();
        if (colorPickerView != null) {
            // The library uses this preference name to store and restore the picker's last
            // selection.
            colorPickerView.setPreferenceName("MyColorPickerDialog");
        }
        builder.setPositiveButton(getString(R.string.ok), new ColorListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new DismissListener());
        // Only the brightness slider is attached, so the colour is picked without transparency.
        builder.attachAlphaSlideBar(false);
        builder.attachBrightnessSlideBar(true);
        // 20dp, converted for the current screen by the builder, for example 60px at density 3.0.
        builder.setBottomSpace(20);
        colorPickerDialog = builder.create();
        // create() has to run before getWindow() can return the dialog's window for the custom
        // background.
        colorPickerDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_colors_dialog));
        builder.getColorPickerView().setSelectorDrawable(getResources().getDrawable(R.drawable.ic_color_picker_selector));
        BrightnessSlideBar brightnessSlider = builder.getColorPickerView().getBrightnessSlider();
        if (brightnessSlider != null) {
            brightnessSlider.setSelectorDrawableRes(R.drawable.ic_color_picker_selector);
            // A border colour of 0 is fully transparent.
            brightnessSlider.setBorderColor(0);
        }
        // Only non-authorized users get a click handler on the colour icon. For authorized users
        // the icon stays inert.
        if (!presenter.isAuthorized()) {
            colorIcon.setOnClickListener(new ButtonClickListener(this, 0));
        }
    }

    @Override
    public final void showBatteryMode(int mode, String displayValue) {
        // Scans every child rather than stopping at the first match, so all battery-mode widgets
        // with the "batteryModeEdit" screen type receive the new mode. The cast holds because
        // showSensorList builds ActionWidget only for BatteryModeField.
        for (int i = 0; i < fieldsContainer.getChildCount(); i++) {
            View child = fieldsContainer.getChildAt(i);
            if (child instanceof ActionWidget) {
                ActionWidget batteryWidget = (ActionWidget) child;
                if (((BatteryModeField) batteryWidget.getField()).screenType.equals("batteryModeEdit")) {
                    batteryWidget.setDisplayValue(displayValue);
                    batteryWidget.setValue(mode);
                }
            }
        }
    }

    @Override
    public final void showRedirect(String sensorName) {
        // A non-empty name shows the tag label and colours the text with the base colour. Null or
        // an empty string falls back to the no_tag text.
        if (sensorName != null && !sensorName.isEmpty()) {
            tagLabelText.setVisibility(View.VISIBLE);
            addTagText.setText(sensorName);
            addTagText.setTextColor(getResources().getColor(R.color.base));
        } else {
            tagLabelText.setVisibility(View.GONE);
            // For the RENNERGY and HEIM_AG builds, the text colour is left as it was instead of
            // being dimmed.
            if (!Oem.RENNERGY.isCurrent() && !Oem.HEIM_AG.isCurrent()) {
                addTagText.setTextColor(getResources().getColor(R.color.base_50));
            }
            addTagText.setText(R.string.no_tag);
        }
    }

    @Override
    public final void showSensorList(List<FormField> fields) {
        // The form is rebuilt from scratch on each call. Widget references kept in fields such as
        // tokenInput are only overwritten when a matching field appears again.
        fieldsContainer.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One layout params object is shared by every added view. It sets match-parent width and
        // an 8dp top margin, which is 24px at density 3.0.
        layoutParams.setMargins(0, (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics()), 0, 0);
        // Reset so that a rebuild without optional spinners switches the save back to the normal
        // path.
        hasRequiredSpinner = false;
        for (FormField field : fields) {
            View view = null;
            String fieldId = field.key;
            // The exact key "ip" configures the fixed sensorIpInput and adds no view. The continue
            // also skips the visibility, editable and optional-spinner handling further down for
            // this field.
            if (fieldId.equals("ip")) {
                // Main IP field of the sensor
                sensorIpInput.setIsRequired(!field.optional);
                sensorIpInput.setField(field);
                continue;
            } else {
                // Secure string fields are sorted by substring checks in a fixed order, and the
                // first match wins. A key such as "skip" contains "ip", so it gets the IP search
                // button rather than the ski search.
                if (field instanceof SecureStringField) {
                    if (fieldId.contains("ip")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setField(field);
                        if (field.value != null) {
                            widget.setInputText(field.value.toString());
                        }
                        widget.setRightButtonText(getString(R.string.search_ip));
                        widget.setOnRightButtonClick(new TagClickListener(this, 0));
                        if (presenter.isAuthorized()) {
                            widget.disableInput();
                        }
                        view = widget;
                    } else if (fieldId.contains("Device_ID_RTU")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setField(field);
                        widget.setRightButtonText(getString(R.string.askoma_device_search_btn));
                        // The Askoma search listener receives the field and its widget, so a
                        // search result can be written straight into that widget.
                        widget.setOnRightButtonClick(new AskomaSearchClickListener(this, field, widget, 0));
                        if (field.value != null) {
                            widget.setInputText(field.value.toString());
                        }
                        view = widget;
                        if (presenter.isAuthorized()) {
                            widget.disableInput();
                        }
                    } else if (fieldId.contains("OCPPChargerID")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setField(field);
                        if (field.value != null) {
                            widget.setInputText(field.value.toString());
                        }
                        widget.setRightButtonText(getString(R.string.search));
                        widget.setOnRightButtonClick(new SearchIpClickListener(this, 0));
                        if (presenter.isAuthorized()) {
                            widget.disableInput();
                        }
                        view = widget;
                        // Kept so that a request code 2012 result can fill in the charger ID.
                        ocppChargerIdInput = widget;
                    } else if (fieldId.contains("ski")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setField(field);
                        if (field.value != null) {
                            widget.setInputText(field.value.toString());
                        }
                        widget.setRightButtonText(getString(R.string.search));
                        widget.setOnRightButtonClick(new ClickDispatcher(3, this));
                        if (presenter.isAuthorized()) {
                            widget.disableInput();
                        }
                        view = widget;
                        // Kept so that a request code 2021 result can fill in the returned ID.
                        skiInput = widget;
                    } else if (fieldId.contains("tokenString")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setIsRequired(!field.optional);
                        widget.setField(field);
                        widget.setRightButtonText(getString(R.string.connect_device));
                        if (field.value != null) {
                            widget.setInputText(field.value.toString());
                        }
                        widget.setOnRightButtonClick(new ClickListener(this, 0));
                        if (presenter.isAuthorized()) {
                            widget.disableInput();
                        } else {
                            // Only the exact keys "tokenStringHC" and "tokenString" get action
                            // buttons. A stored non-empty value selects one visibility set and an
                            // empty or null value selects the other. Any other key containing
                            // "tokenString" gets a locked input.
                            if (fieldId.equals("tokenStringHC") || fieldId.equals("tokenString")) {
                                if (field.value != null && !field.value.equals("")) {
                                    widget.setupListeners();
                                    widget.setActionVisibility(false, true, true);
                                } else {
                                    widget.setupListeners();
                                    widget.setActionVisibility(true, false, false);
                                }
                            } else {
                                widget.inputField.setEnabled(false);
                            }
                        }
                        view = widget;
                        // Kept so that showCredentials can write an ID into this input for the
                        // Bosch HC and NIBE Uplink labels.
                        tokenInput = widget;
                    } else if (fieldId.contains("callbackUrl")) {
                        InputWithRightButtonWidget widget = new InputWithRightButtonWidget(this);
                        widget.setIsRequired(true);
                        widget.setField(field);
                        // The callback URL input shows the field's default value, which must be a
                        // String for this cast. It cannot be edited, and it offers a copy icon
                        // instead of an action text.
                        widget.setInputText((String) field.defaultValue);
                        widget.actionText.setVisibility(View.GONE);
                        widget.copyIcon.setVisibility(View.VISIBLE);
                        widget.inputField.setEnabled(false);
                        widget.copyIcon.setOnClickListener(new app.addcar.ActionClickListener(25, widget));
                        view = widget;
                    } else {
                        // Any other secure string becomes a TextInputField whose default text is
                        // presenter.getSmId(). The field's own value is then set over that
                        // default.
                        TextInputField widget = new TextInputField(this);
                        widget.setDeviceField((SecureStringField) field);
                        widget.setDefaultTextValue(presenter.getSmId());
                        widget.setValue(field.value);
                        if (presenter.isAuthorized()) {
                            widget.editText.setEnabled(false);
                            widget.button.setVisibility(View.GONE);
                        }
                        view = widget;
                    }
                } else {
                    // Non-secure fields are matched by instanceof in this order, and the first
                    // matching type decides the widget. Any type not listed falls through to the
                    // spinner at the end.
                    if (field instanceof SwitchField) {
                        InputWithHintTypeWidget widget = new InputWithHintTypeWidget(this);
                        widget.setField(field);
                        widget.setValue(field.value);
                        if (presenter.isAuthorized()) {
                            widget.editText.setEnabled(false);
                        }
                        view = widget;
                    } else if (field instanceof SwitchingTimesField) {
                        CustomSensorWidget widget = new CustomSensorWidget(this);
                        // Binding uses sensorType, so the device type has to be known before the
                        // list is built.
                        widget.bindField((SwitchingTimesField) field, sensorType);
                        widget.setListener(this);
                        widget.setSelectedValue(field.value, presenter.isAuthorized());
                        // Kept for the request code 2010 results that edit or remove switching
                        // times.
                        switchingTimesWidget = widget;
                        if (presenter.isAuthorized()) {
                            widget.switchingTimesLabel.setIcon(null);
                            widget.switchingTimesSettings.setVisibility(View.GONE);
                        }
                        view = widget;
                    } else if (field instanceof BooleanField) {
                        CheckboxTypeWidget widget = new CheckboxTypeWidget(this);
                        widget.setCheckboxField((BooleanField) field);
                        if (presenter.isAuthorized()) {
                            widget.checkBox.setEnabled(false);
                        }
                        view = widget;
                    } else if (field instanceof TimeField2) {
                        TimeInputWidget widget = new TimeInputWidget(this);
                        widget.setTimeField((TimeField2) field);
                        widget.setValue(field.value);
                        if (presenter.isAuthorized()) {
                            widget.editText.setEnabled(false);
                        }
                        view = widget;
                    } else if (field instanceof InputField) {
                        NumberInputField widget = new NumberInputField(this);
                        // The number input is bound with the presenter's German-locale flag.
                        widget.bindField(field, presenter.isGermanLocale());
                        widget.setValue(field.value);
                        if (presenter.isAuthorized()) {
                            widget.editText.setEnabled(false);
                        }
                        view = widget;
                    } else if (field instanceof TimeField) {
                        DateTimeInputWidget widget = new DateTimeInputWidget(this);
                        widget.setTimeField((TimeField) field);
                        // && binds tighter than ||, so the test reads as (no value and key A) or
                        // (no value and key B). Only an empty value for one of those two
                        // target-date keys gets tomorrow's default. Every other case loads the
                        // stored value.
                        if (field.value == null && fieldId != null && fieldId.equals("minimumChargeQuantityTargetDateTime") || field.value == null && fieldId != null && fieldId.equals("chargingTargetSocDateTime")) {
                            widget.setTomorrowDefault();
                        } else {
                            widget.setValue(field.value);
                        }

                        if (presenter.isAuthorized()) {
                            widget.editText.setEnabled(false);
                        }
                        view = widget;
                    } else if (field instanceof BatteryModeField) {
                        // A battery mode field becomes an ActionWidget that shows its current
                        // value. It is clickable only for non-authorized users, and
                        // showBatteryMode updates it later.
                        ActionWidget settingsField = new ActionWidget(this);
                        settingsField.setField(field);
                        settingsField.refreshValue();
                        if (!presenter.isAuthorized()) {
                            settingsField.setOnWidgetClickListener(new SettingsActionListener(this));
                        }
                        view = settingsField;
                    } else {
                        // Every field that reaches this branch must be a SelectField, or the cast
                        // below throws.
                        SpinnerWidget widget = new SpinnerWidget(this);
                        // For chargingMode, options are narrowed to those whose value equals the
                        // index of a visible, active personalization mode, taken in order of the
                        // modes' order(). For example, with modes B (index 3, order 1, active) and
                        // A (index 0, order 2, active), the options with values 3 and 0 are kept,
                        // in that order.
                        if (fieldId != null && fieldId.equals("chargingMode")) {
                            SelectField f = (SelectField) field;
                            List<SelectField.OptionItem> items = f.options;
                            List<SelectField.OptionItem> updatedItems = new ArrayList<>();
                            // The presenter object must also implement EditSensorView, or this
                            // cast throws.
                            var personalizationModes = ((EditSensorView) presenter).getPersonalizationModes();
                            if (personalizationModes != null) {
                                List<IPersonalizationMode> modes = personalizationModes
                                        .stream()
                                        .filter(IPersonalizationMode::isVisible)
                                        .sorted(Comparator.comparingInt(IPersonalizationMode::order))
                                        .collect(Collectors.toList());
                                for (IPersonalizationMode mode : modes) {
                                    for (SelectField.OptionItem item : items) {
                                        if (item != null) {
                                            // On a V2X device, the mode with index 7 contributes
                                            // no option.
                                            if (sensorType.equals("V2X") && mode.index() == 7) {
                                                continue;
                                            }
                                            if (item.value != null && item.value.equals(mode.index())) {
                                                if (mode.isActive()) {
                                                    updatedItems.add(item);
                                                }
                                            }
                                        }
                                    }
                                }
                                // If no option matched, f.options is left as it was and the full
                                // list is shown.
                                if (!updatedItems.isEmpty()) {
                                    int code;
                                    Object fieldValue = field.value;
                                    // Only a Double value yields a real code; for example, 3.0
                                    // gives 3. Any other type, including an Integer, gives code 0.
                                    if (fieldValue instanceof Double) {
                                        code = ((Double) fieldValue).intValue();
                                    } else {
                                        code = 0;
                                    }
                                    try {
                                        // findFirst().get() throws when no option passes
                                        // CodeFilter. That exception is swallowed, and the list
                                        // then lacks the current value.
                                        SelectField.OptionItem optionItem = (SelectField.OptionItem) f.options.stream().filter(new CodeFilter(code)).findFirst().get();
                                        // Adds the option for the current value back, even if its
                                        // mode is hidden or inactive, so the spinner can still
                                        // show the saved selection.
                                        if (!updatedItems.contains(optionItem)) {
                                            updatedItems.add(optionItem);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    updatedItems.sort(Comparator.comparingInt(new OrderKeyFunction(0)));
                                    // Overwrites the model's own option list. A later rebuild with
                                    // the same FormField starts from this narrowed list.
                                    f.options = updatedItems;
                                }
                            }
                        } else if (fieldId != null && fieldId.equals("waterHeaterMode")) {
                            // The list is cleared only when a waterHeaterMode field is present. If
                            // a rebuild lacks that field, the earlier modes remain.
                            waterHeaterModes.clear();
                            if (field.rangeValues != null && !field.rangeValues.isEmpty()) {
                                if (field.rangeValues.containsKey(fieldId)) {
                                    List<Double> modes = field.rangeValues.get(fieldId);
                                    if (modes != null) {
                                        // Each Double is truncated to an int; for example, [1.0,
                                        // 3.0] becomes [1, 3].
                                        for (Double d : modes) {
                                            waterHeaterModes.add(d.intValue());
                                        }
                                    }
                                }
                            }
                        }
                        widget.setField((SelectField) field);
                        widget.setValue(field.value);
                        widget.setSelectionCallback(new PremiumFeatureListener(this));
                        // Authorized users see the spinner with its dropdown closed, disabled, and
                        // without its background arrow.
                        if (presenter.isAuthorized()) {
                            widget.setSpinnerDropdownEnabled(false);
                            widget.spinner.setEnabled(false);
                            widget.spinner.setBackground(null);
                        }
                        view = widget;
                    }
                }
            }

            // Every branch that falls through to here has assigned view. Only the "ip" key skips
            // these steps, through its continue.
            if (!field.visible) {
                view.setVisibility(View.GONE);
            }

            // Disables the widget's root view. Inner controls follow only if the widget passes the
            // flag down.
            if (!field.editable) {
                view.setEnabled(false);
            }

            // An optional spinner is locked, and its current value and field ID are remembered.
            // With several such spinners the last one wins. getValue() must return an Integer
            // here, or the cast throws. Once the flag is set, onRestrictionsPassed takes the
            // createSensor path and skips IP and connect validation.
            if (field.optional && view instanceof SpinnerWidget) {
                hasRequiredSpinner = true;
                ((SpinnerWidget) view).spinner.setEnabled(false);
                ((SpinnerWidget) view).spinner.setBackground(null);
                requiredSpinnerValue = (Integer) ((SpinnerWidget) view).getValue();
                requiredSpinnerFieldId = ((SpinnerWidget) view).getFieldId();
            }

            fieldsContainer.addView(view, layoutParams);
        }

        // Runs only after every widget is added, because a dependency may point at a widget that
        // comes later in the list. Every child must be an app.widget2.FormField.
        for (int i = 0; i < fieldsContainer.getChildCount(); i++) {
            app.widget2.FormField widget = (app.widget2.FormField) fieldsContainer.getChildAt(i);
            FormField mf = widget.getField();
            if (mf != null) {
                // For enabledIfChecked, the first entry of allowedValues names the controlling
                // checkbox field. An empty list would throw here, and if no checkbox has that ID
                // the dependency is silently dropped.
                if (mf.enabledIfChecked) {
                    String relatedField = mf.allowedValues.get(0);

                    CheckboxTypeWidget relatedWidget = null;
                    for (int j = 0; j < fieldsContainer.getChildCount(); j++) {
                        View wdgt = fieldsContainer.getChildAt(j);
                        if (wdgt instanceof CheckboxTypeWidget) {
                            CheckboxTypeWidget cw = (CheckboxTypeWidget) wdgt;
                            if (cw.getFieldId().equals(relatedField)) {
                                relatedWidget = cw;
                                break;
                            }
                        }
                    }

                    if (relatedWidget != null) {
                        // The dependant widget must implement ToggleableFormField for this cast.
                        relatedWidget.addDependant((ToggleableFormField) widget);
                    }
                }

                // dependentFields maps a spinner's field ID to the values that enable this widget.
                // allowedValues is walked in order, and the widget registers only with the first
                // spinner found. For example, ["mode", "other"] registers with "mode" if that
                // spinner exists.
                Map<String, List<EnableIfValue>> dependency = mf.dependentFields;
                if (!dependency.isEmpty()) {
                    List<String> allowedValues = mf.allowedValues;
                    for (String value : allowedValues) {
                        SpinnerWidget spinnerWidget = findSpinnerWidget(value);
                        if (spinnerWidget != null) {
                            spinnerWidget.registerDependant((ToggleableFormField) widget, dependency.get(value));
                            break;
                        }
                    }
                }
            }
        }

        // The main IP input lives outside fieldsContainer, so the loop above cannot reach it. It
        // gets the same spinner dependency wiring here.
        FormField ipField = sensorIpInput.getField();
        if (ipField != null) {
            Map<String, List<EnableIfValue>> ipDependency = ipField.dependentFields;
            if (!ipDependency.isEmpty()) {
                List<String> ipAllowedValues = ipField.allowedValues;
                for (String value : ipAllowedValues) {
                    SpinnerWidget spinnerWidget = findSpinnerWidget(value);
                    if (spinnerWidget != null) {
                        spinnerWidget.registerDependant(sensorIpInput, ipDependency.get(value));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first SpinnerWidget in the container whose field ID equals the given one, or
     * null. typeSpinner and sensorNameSpinner sit outside the container and are never found.
     */
    public final SpinnerWidget findSpinnerWidget(String relatedField) {
        SpinnerWidget valueWidget = null;
        for (int j = 0; j < fieldsContainer.getChildCount(); j++) {
            View wdgt = fieldsContainer.getChildAt(j);
            if (wdgt instanceof SpinnerWidget) {
                SpinnerWidget spinnerWidget = (SpinnerWidget) wdgt;
                if (spinnerWidget.getFieldId().equals(relatedField)) {
                    valueWidget = spinnerWidget;
                    break;
                }
            }
        }
        return valueWidget;
    }

    /**
     * Every child of the container must be an app.widget2.FormField. The list follows display order.
     */
    public final List<app.widget2.FormField> getFieldWidgets() {
        List<app.widget2.FormField> fields = new ArrayList<>();
        for (int i = 0; i < fieldsContainer.getChildCount(); i++) {
            fields.add((app.widget2.FormField) fieldsContainer.getChildAt(i));
        }
        return fields;
    }

    @Override
    public final void showLabel(String label) {
        // Writes into the main IP input, for example the address returned by the IP search screen.
        sensorIpInput.setInputText(label);
    }

    @Override
    public final void showMessage(String message) {
        instructionText.setVisibility(View.VISIBLE);
        // Shows the instruction link and gives it the message to act on when tapped.
        instructionText.setOnClickListener(new InstructionClickListener(0, this, message));
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void showError(String data) {
        // Loads the HTML string with JavaScript enabled. It does not change the WebView's
        // visibility, so the content appears only if the view is already shown.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData(data, "text/html; charset=utf-8", "UTF-8");
    }

    @Override
    public final void showAuthUrl(String data) {
        // Replaces the name spinner's contents with a single item built from the string.
        OemSpinnerAdapter adapter =
                new OemSpinnerAdapter(
                        this, OemSpinnerAdapter.OemItemFactory.toItems(Collections.singletonList(data)), true);
        sensorNameSpinner.setSpinnerAdapter(adapter);
    }

    @Override
    public final void showSecret(String data) {
        // Replaces the type spinner's contents with a single item. The adapter flag is false here
        // and true for the name spinner.
        OemSpinnerAdapter adapter =
                new OemSpinnerAdapter(
                        this, OemSpinnerAdapter.OemItemFactory.toItems(Collections.singletonList(data)), false);
        typeSpinner.setSpinnerAdapter(adapter);
    }

    @Override
    public final void finishFlow() {
        // Car devices keep the IP input hidden, matching showHomeConnectSettings.
        if (!sensorType.equals("Car")) {
            sensorIpInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideFields() {
        sensorIpInput.setVisibility(View.GONE);
    }

    @Override
    public final void finishLogin() {
        instructionText.setVisibility(View.GONE);
    }

    @Override
    public final void clearAll() {
        connectDeviceWidget.setVisibility(View.GONE);
    }

    @Override
    public final void refreshView() {
        identifyWidget.setVisibility(View.GONE);
    }

    @Override
    public final void onRestrictionsPassed() {
        // Saving through the locked-spinner path needs the colour icon's tag to hold a colour,
        // which only showWarning sets.
        if (hasRequiredSpinner) {
            presenter.createSensor(sensorIpInput.getValue(), addTagText.getText().toString(), (ArrayList<app.widget2.FormField>) getFieldWidgets(),
                    requiredSpinnerValue, requiredSpinnerFieldId, Integer.parseInt(colorIcon.getTag().toString()));
        } else {
            // While a connect flow is active, which openCarBrandList starts, an empty connect
            // value shows "required" and stops the save.
            if (connectDeviceWidget != null) {
                if (connectDeviceWidget.connecting) {
                    if (connectDeviceWidget.getData().isEmpty()) {
                        connectDeviceWidget.errorView.setVisibility(View.VISIBLE);
                        connectDeviceWidget.errorView.setText(connectDeviceWidget.getResources().getString(R.string.required));
                        return;
                    }
                }
            }
            // Before a normal save, each widget whose validation options name another field is
            // added to the dependants of the InputWithHintTypeWidget with that ID. This needs
            // mf.validation to be non-null for every field.
            for (int i = 0; i < fieldsContainer.getChildCount(); i++) {
                app.widget2.FormField widget = (app.widget2.FormField) fieldsContainer.getChildAt(i);
                FormField mf = widget.getField();
                if (mf != null) {
                    DependencyInfo dependencyInfo = mf.validation.options;
                    String dependency = dependencyInfo != null ? (String) dependencyInfo.fieldId : null;
                    if (dependency != null) {
                        InputWithHintTypeWidget valueWidget = null;
                        for (int j = 0; j < fieldsContainer.getChildCount(); j++) {
                            View wdgt = fieldsContainer.getChildAt(j);
                            if (wdgt instanceof InputWithHintTypeWidget) {
                                InputWithHintTypeWidget inputWithHint = (InputWithHintTypeWidget) wdgt;
                                if (inputWithHint.getFieldId().equals(dependency)) {
                                    valueWidget = inputWithHint;
                                    break;
                                }
                            }
                        }

                        if (valueWidget != null) {
                            valueWidget.dependants.add((BaseFormField) widget);
                        }
                    }
                }
            }

            // The error is shown only when the input is both required and empty. Otherwise the
            // save goes ahead.
            if (sensorIpInput.isMissingRequiredValue() && sensorIpInput.getValue().isEmpty()) {
                sensorIpInput.showRequiredError();
            } else {
                try {
                    // Without a colour tag nothing is saved and no error is shown. A
                    // NumberFormatException from the tag, or a NullPointerException from anything
                    // in the call, is swallowed in the same way.
                    if (colorIcon.getTag() != null) {
                        int color = Integer.parseInt(colorIcon.getTag().toString());
                        // The cast to ArrayList holds because getFieldWidgets builds an ArrayList.
                        presenter.saveSensorDetails(color, sensorIpInput.getValue(), addTagText.getText().toString(), carNameInput.getValue(), connectDeviceWidget.getData(), (ArrayList<app.widget2.FormField>) getFieldWidgets());
                    }
                } catch (NumberFormatException | NullPointerException ignored) {
                }
            }
        }
    }

    @Override
    public final void showToken(String data) {
        // Despite its name, this sets the toolbar title; onCreate uses it to start with an empty
        // title.
        toolbar.setTitle(data);
    }

    @Override
    public final void showHomeAppliance(BatterySettingsModel model) {
        // Opens the battery settings screen over the fullscreen container, built from the model.
        BatterySettingsFragment fragment = BatterySettingsFragment.Factory.create(model);
        addFragmentAnimated(
                fragment, fullscreenContainer.getId(), 1, true);
    }

    @Override
    public final void onBackClicked(int result) {
        // Sets the given result code for the caller and closes the screen.
        setResult(result);
        finish();
    }

    @Override
    public final void showSensorName(String sensorName) {
        // The value written here is what a save reads back from connectDeviceWidget.getData().
        connectDeviceWidget.setData(sensorName);
    }

    @Override
    public final void onRetry() {
        // The identify widget returns only for non-authorized users; refreshView hides it.
        if (!presenter.isAuthorized()) {
            identifyWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showEmptyState() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2002 is the IP search that setSensorNames starts, and the address it
        // returns goes into the main IP input.
        if (requestCode == 2002) {
            if (resultCode == RESULT_OK && data != null) {
                String ip = data.getStringExtra("search_ip");
                showLabel(ip);
            }
        } else if (requestCode == 2005) {
            if (resultCode == RESULT_OK && data != null) {
                String sensorName = data.getStringExtra("user_tag_id");
                // The returned tag ID is handed to the presenter, which decides what to show.
                presenter.setDeviceName(sensorName);
            }
        } else if (requestCode == 2010) {
            if (resultCode == RESULT_OK && data != null) {
                // Request code 2010 results come from the switching-times editor that
                // onTimeClicked and onTimeRemoved open. An OK result rebuilds one entry from the
                // extras.
                int timeId = data.getExtras().getInt("swt_id");
                // Missing extras read as the getInt default. swt_action and swt_switch_mode
                // default to 0 but only -1 maps to null, so an absent action arrives as 0, not
                // null.
                Integer switchAction = data.getExtras().getInt("swt_action");
                Integer switchingMode = data.getExtras().getInt("swt_switch_mode");
                Integer constantCurrentSetting = data.getExtras().getInt("swt_constant_current_setting");
                Integer minChargeQuantity = data.getExtras().getInt("swt_min_charge_quantity_target_amount");
                Integer batteryPowerLimit = data.getExtras().getInt("swt_battery_power", -1);
                Integer socLimit = data.getExtras().getInt("swt_soc_limit", -1);
                // For constantCurrentSetting, minChargeQuantity and targetSoc, 0 means unset. A
                // targetSoc of 80 passes through as 80, while an absent or 0 value becomes null.
                Integer targetSoc = data.getExtras().getInt("swt_target_soc", 0);
                Integer powerPercent = data.getExtras().getInt("swt_power_percent", -1);
                Integer batteryManualMode = data.getExtras().getInt("batteryManualMode", -1);
                Integer lowerSocLimit = data.getExtras().getInt("lowerSocLimit", -1);
                Integer upperSocLimit = data.getExtras().getInt("upperSocLimit", -1);
                Integer dischargeSocLimit = data.getExtras().getInt("dischargeSocLimit", -1);
                Integer morningSocLimit = data.getExtras().getInt("morningSocLimit", -1);
                Integer chargingSocLimit = data.getExtras().getInt("chargingSocLimit", -1);
                Integer peakShavingSocDischargeLimit = data.getExtras().getInt("peakShavingSocDischargeLimit", -1);
                Integer peakShavingSocMaxLimit = data.getExtras().getInt("peakShavingSocMaxLimit", -1);
                Integer peakShavingMaxGridPower = data.getExtras().getInt("peakShavingMaxGridPower", -1);
                Integer peakShavingRechargePower = data.getExtras().getInt("peakShavingRechargePower", -1);
                // A sent price of exactly -1.0 cannot be told apart from an absent one, and
                // becomes null.
                Float tariffPriceLimit = data.getExtras().getFloat("tariffPriceLimit", -1.0F);
                Integer tariffPriceLimitSocMax = data.getExtras().getInt("tariffPriceLimitSocMax", -1);
                // The two booleans are passed as read, with false when absent.
                Boolean tariffForecast = data.getExtras().getBoolean("tariffPriceLimitForecast", false);
                Integer powerCharge = data.getExtras().getInt("powerCharge", -1);
                Integer powerDischarge = data.getExtras().getInt("powerDischarge", -1);
                Integer standardLowerSocLimit = data.getExtras().getInt("standardLowerSocLimit", -1);
                Integer standardUpperSocLimit = data.getExtras().getInt("standardUpperSocLimit", -1);
                Boolean standardStandaloneAllowed = data.getExtras().getBoolean("standardStandaloneAllowed", false);
                // The arguments are positional and do not follow the order of the reads above. For
                // example, lowerSocLimit and upperSocLimit come right after socLimit, so check the
                // constructor's order when adding a value.
                SwitchingTimesValue value = new SwitchingTimesValue(
                        data.getExtras().getString("swt_from"),
                        data.getExtras().getString("swt_to"),
                        data.getExtras().getIntArray("swt_active_days"),
                        switchAction == -1 ? null : switchAction,
                        switchingMode == -1 ? null : switchingMode,
                        constantCurrentSetting != 0 ? constantCurrentSetting : null,
                        minChargeQuantity != 0 ? minChargeQuantity : null,
                        data.getExtras().getString("swt_intelligent_start_time"),
                        batteryPowerLimit != -1 ? batteryPowerLimit : null,
                        socLimit != -1 ? socLimit : null,
                        lowerSocLimit != -1 ? lowerSocLimit : null,
                        upperSocLimit != -1 ? upperSocLimit : null,
                        targetSoc != 0 ? targetSoc : null,
                        powerPercent != -1 ? powerPercent : null,
                        batteryManualMode != -1 ? batteryManualMode : null,
                        dischargeSocLimit != -1 ? dischargeSocLimit : null,
                        morningSocLimit != -1 ? morningSocLimit : null,
                        chargingSocLimit != -1 ? chargingSocLimit : null,
                        peakShavingSocDischargeLimit != -1 ? peakShavingSocDischargeLimit : null,
                        peakShavingSocMaxLimit != -1 ? peakShavingSocMaxLimit : null,
                        peakShavingMaxGridPower != -1 ? peakShavingMaxGridPower : null,
                        peakShavingRechargePower != -1 ? peakShavingRechargePower : null,
                        tariffPriceLimit != -1.0F ? tariffPriceLimit : null,
                        tariffPriceLimitSocMax != -1 ? tariffPriceLimitSocMax : null,
                        tariffForecast,
                        powerCharge != -1 ? powerCharge : null,
                        powerDischarge != -1 ? powerDischarge : null,
                        standardLowerSocLimit != -1 ? standardLowerSocLimit : null,
                        standardUpperSocLimit != -1 ? standardUpperSocLimit : null,
                        standardStandaloneAllowed
                );
                // Replaces or adds the entry with this ID in the switching-times widget.
                switchingTimesWidget.updateTime(timeId, value);
            }
            else if (resultCode == RESULT_CANCELED && data != null) {
                int timeId = data.getExtras().getInt("swt_id");
                switchingTimesWidget.times.remove(timeId);
                switchingTimesWidget.adapter.setItems(switchingTimesWidget.times, false);
            }
        } else if (requestCode == 2012) {
            // Request code 2012 fills the charger ID input kept by showSensorList.
            if (resultCode == RESULT_OK && data != null) {
                String id = data.getStringExtra("ocpp_id");
                ocppChargerIdInput.setInputText(id);
            }
        } else if (requestCode == 2021) {
            // Request code 2021 fills the ski input kept by showSensorList.
            if (resultCode == RESULT_OK && data != null) {
                String id = data.getStringExtra("ski_id");
                skiInput.setInputText(id);
            }
        }
    }

    @Override
    public final void showCallback(String url, HomeConnectOauthModel.CallbackUrl callback) {
        // Shows the WebView and loads the sign-in URL with JavaScript on. The client below then
        // watches each navigation for the redirect back to the callback address.
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // If the callback model has no URL, the value of the first field widget that
                // matches FilterPredicate is used instead. get() throws if none matches.
                String baseUrl = callback.getUrl().getValue();
                if (baseUrl == null) {
                    app.widget2.FormField fr = (app.widget2.FormField) getFieldWidgets().stream().filter(new FilterPredicate(0, callback)).findFirst().get();
                    baseUrl = (String) fr.getValue();
                }

                // Only URLs that start with the callback base are examined. For each expected
                // parameter, a URL that lacks its name lets the load proceed at once, so later
                // parameters are never checked.
                if (url.startsWith(baseUrl)) {
                    for (HomeConnectOauthModel.Params p : callback.getQueryParams()) {
                        if (url.contains(p.getName())) {
                            for (String q : request.getUrl().getQuery().split("&")) {
                                if (q.startsWith(p.getName())) {
                                    // Takes the text between the first and second '=' of the
                                    // matching query part, and decodes only %3D and %21. For
                                    // example, "code=ab%3D%21" gives "ab=!", which goes to
                                    // presenter.setType.
                                    String i = q.split("=")[1];
                                    presenter.setType(i.replace("%3D", "=").replace("%21", "!"));
                                    webView.setVisibility(View.GONE);
                                    // Returning true keeps the WebView from loading the callback
                                    // page, and the view is hidden once the value has been taken.
                                    return true;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public final void showDevice(app.widget2.FormField widget) {
        // Marks the given widget with its required error.
        widget.showRequiredError();
    }

    @Override
    public final void openCarBrandList() {
        // Shows the connect widget and sets connecting. A save then refuses to run while its data
        // is empty.
        connectDeviceWidget.setVisibility(View.VISIBLE);
        connectDeviceWidget.connecting = true;
        connectDeviceWidget.setOnButtonClick(new SensorClickListener(this, 0));
    }

    @Override
    public final void showHomeConnectSettings(String type, String id, String brand, String name, String vin) {
        // Stored before any branch runs, so every later reader of sensorType sees the type, not
        // only cars.
        sensorType = type;
        // For a car, the colour, tag, IP and name spinner are replaced by a car-name input. Its
        // right button re-links the car using the given ID, brand, VIN and name.
        if (type.equals("Car")) {
            colorIcon.setVisibility(View.GONE);
            addTagContainer.setVisibility(View.GONE);
            sensorIpInput.setVisibility(View.GONE);
            if (presenter.isAuthorized()) {
                carNameInput.disableInput();
            }
            carNameInput.setVisibility(View.VISIBLE);
            sensorNameSpinner.setVisibility(View.GONE);
            carNameInput.setHint(getResources().getString(R.string.device_name));
            carNameInput.setInputText(name);
            carNameInput.setRightButtonText(getResources().getString(R.string.relink_car));
            carNameInput.setOnRightButtonClick(new RestrictionClickListener(this, id, brand, vin, name));
        }
    }

    @Override
    public final void showOauthDetails(String carId, String brand, String vin, String name) {
        // The brand string fills both fields of the model. The presenter then applies it with the
        // car's ID, VIN and name.
        CarBrandModel model = new CarBrandModel(brand, brand);
        presenter.applyCarBrand(model, carId, vin, name);
        // While re-linking, the delete action is hidden and disabled, and the title changes to the
        // re-link text.
        ImageView deleteIcon = toolbar.deleteImageView;
        if (deleteIcon != null) {
            deleteIcon.setVisibility(View.INVISIBLE);
        }
        if (deleteIcon != null) {
            deleteIcon.setClickable(false);
        }
        toolbar.setTitle(getResources().getString(R.string.relink_car));
    }

    @Override
    public final void showCarBrand(CarBrandModel model, String id, String vin, String name) {
        // The car details go into the fragment's arguments, while the host link is set directly on
        // the fragment rather than through the bundle.
        DrasaDexFragment fragment = new DrasaDexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_brand", model);
        bundle.putString("car_id", id);
        bundle.putString("car_name", name);
        bundle.putString("car_vin", vin);
        fragment.setArguments(bundle);
        fragment.host = this;
        // Replaces the device container's content with the car-linking fragment.
        replaceFragment(deviceContainer.getId(), fragment, true);
    }

    @Override
    public final void showCredentials(String id, String label) {
        // Routes a received ID by label: Bosch HC and NIBE Uplink go to the token input, and NIBE
        // myUplink goes to the connect widget. Any other label is ignored, and a missing target
        // widget is skipped.
        if ("Bosch HC".equals(label) || "NIBE Uplink".equals(label)) {
            if (tokenInput != null) {
                tokenInput.setInputText(id);
            }
        } else if ("NIBE myUplink".equals(label)) {
            if (connectDeviceWidget != null) {
                connectDeviceWidget.setData(id);
            }
        }
    }

    @Override
    public final void onTimeClicked(int id, SwitchingTimesValue value) {
        // Car and V2X chargers open the editor with personalization modes, and every other type
        // gets waterHeaterModes. Both use request code 2010, whose result is handled in
        // onActivityResult.
        var intent = sensorType.equals(DeviceTypeConstants.CAR_CHARGER.getType()) || sensorType.equals(DeviceTypeConstants.V2X_CHARGER.getType()) ? SwitchingTimesActivity.newIntentWithCarChargerModes(this, id, value, sensorType, ((EditSensorView) presenter).getPersonalizationModes(), presenter.getSensorName())
                : SwitchingTimesActivity.newIntentWithAllModes(this, id, value, sensorType, waterHeaterModes, presenter.getSensorName());
        startActivityForResult(intent, 2010);
    }

    @Override
    public final void onTimeRemoved(int id) {
        // Opens the editor for this ID with no existing value. Removal itself happens only when
        // the editor returns RESULT_CANCELED with swt_id.
        var intent = sensorType.equals(DeviceTypeConstants.CAR_CHARGER.getType()) || sensorType.equals(DeviceTypeConstants.V2X_CHARGER.getType()) ? SwitchingTimesActivity.newIntentWithChargerModesNoValue(this, id, sensorType, ((EditSensorView) presenter).getPersonalizationModes(), presenter.getSensorName())
                : SwitchingTimesActivity.newIntentWithModesNoValue(this, id, sensorType, waterHeaterModes, presenter.getSensorName());
        startActivityForResult(intent, 2010);
    }
}
