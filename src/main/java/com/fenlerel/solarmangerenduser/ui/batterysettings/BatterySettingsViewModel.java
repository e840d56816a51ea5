/*
 * Holds the state of the battery settings screen: a BatterySettingsModel in LiveData whose
 * parametersMap is the single store for every control. setSettings fills that map with the
 * battery-mode defaults from the device's form config. getSettingItem copies stored values into
 * form fields, and saveSetting writes edits back into the same map in place. Static helpers check
 * that entered numbers fit mode-dependent limits taken from a Float map. Tariff type comes from
 * the cached user, and dynamic prices load in a coroutine that posts to dynamicPrices.
 * settingItems must be assigned before getSettingItem can find any field.
 */
package com.fenlerel.solarmangerenduser.ui.batterysettings;

import kotlin.math.MathKt;

import app.battery.model.BatterySettingsModel;
import app.batterysettings.LoadDynamicPricesChartDataKt;
import app.field.SelectableValue;
import app.modes.ViewInflater;

import androidx.lifecycle.ViewModelKt;

import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.field.BooleanField;
import app.field.FormConfig;
import app.field.FormField;
import app.field.InputField;
import app.field.SelectField;
import app.field.SwitchField;
import app.pricing.DynamicPricesLoader;
import app.session3.DependencyHolder;
import app.subscription.SubscriptionStatus;
import app.view.SensorConfigRepository;
import app.view.UserView;
import app.ui.viewmodel.BaseViewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

@HiltViewModel
public final class BatterySettingsViewModel extends BaseViewModel {
    public final DynamicPricesLoader dynamicPricesUseCase;
    public final UserView userInteractor;
    public final SensorConfigRepository deviceFieldsInteractor;
    public final SubscriptionStatus subscriptionsInfoUseCase;
    public final DependencyHolder sensorFieldsByParentUseCase;
    public final MutableLiveData<BatterySettingsModel> mutableSettings;
    public final MutableLiveData settings;
    public final MutableLiveData<DynamicPricesModel> mutableDynamicPrices;
    public final MutableLiveData dynamicPrices;
    /**
     * Starts empty, so getSettingItem returns null until the caller assigns the fields.
     */
    public List<? extends FormField> settingItems;

    @Inject
    public BatterySettingsViewModel(DynamicPricesLoader dynamicPricesUseCase, UserView userInteractor, SensorConfigRepository deviceFieldsInteractor, SubscriptionStatus subscriptionsInfoUseCase, DependencyHolder getSensorFieldsByParentUseCase, @ApplicationContext Context context) {
        super();
        this.dynamicPricesUseCase = dynamicPricesUseCase;
        this.userInteractor = userInteractor;
        this.deviceFieldsInteractor = deviceFieldsInteractor;
        this.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
        this.sensorFieldsByParentUseCase = getSensorFieldsByParentUseCase;
        this.mutableSettings = new MutableLiveData<>();
        // Exposes the same LiveData instance, so observers of settings see every setValue made on
        // mutableSettings.
        this.settings = this.mutableSettings;
        this.mutableDynamicPrices = new MutableLiveData<>();
        this.dynamicPrices = this.mutableDynamicPrices;
        this.settingItems = CollectionsKt.emptyList();
    }

    /**
     * The first setValue makes the loop below read this same model through getValue. Defaults are
     * therefore written straight into the passed model's map. Example: the defaults are {a=1, b=2}
     * and the parameters are {a=5}, so the result is {a=5, b=2}. Keys that are already present
     * keep their values, and nothing is filled when the map is null.
     */
    public final void setSettings(BatterySettingsModel settings) {
        MutableLiveData<BatterySettingsModel> settingsData = this.mutableSettings;
        settingsData.setValue(settings);
        BatterySettingsModel current = settingsData.getValue();
        Object batteryModeConfig = null;
        String deviceName;
        if (current != null) {
            deviceName = current.deviceName;
        } else {
            deviceName = null;
        }
        // A missing device name is looked up as the empty string instead of passing null.
        String name = deviceName == null ? "" : deviceName;
        FormConfig formConfig = this.deviceFieldsInteractor.lookupSensor(name);
        if (formConfig != null) {
            ArrayList fields = formConfig.fields;
            if (fields != null) {
                for (Object field : fields) {
                    // Only the first field whose id is "batteryMode" supplies defaults.
                    if (Intrinsics.areEqual(((FormConfig.FieldConfig) field).id, "batteryMode")) {
                        batteryModeConfig = field;
                        break;
                    }
                }
                FormConfig.FieldConfig fieldConfig = (FormConfig.FieldConfig) batteryModeConfig;
                if (fieldConfig != null) {
                    Map<String, Object> defaultValues = fieldConfig.defaultValues;
                    if (defaultValues != null) {
                        // Fill parameters missing from the settings with the battery mode's defaults
                        for (String key : defaultValues.keySet()) {
                            BatterySettingsModel model = settingsData.getValue();
                            Map<String, Object> parametersMap;
                            boolean missing = model != null && (parametersMap = model.parametersMap) != null
                                    && !parametersMap.containsKey(key);
                            if (missing) {
                                BatterySettingsModel target = settingsData.getValue();
                                if (target != null) {
                                    Map<String, Object> targetParameters = target.parametersMap;
                                    if (targetParameters != null) {
                                        targetParameters.put(key, MapsKt.getValue(defaultValues, key));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Set again so observers are notified after the in-place filling; the first setValue only
        // served the lookup.
        settingsData.setValue(settings);
    }

    /**
     * Mutates the current map without calling setValue, so observers are not notified. Nothing is
     * stored when there are no settings or no map.
     */
    public final void saveSetting(Object value, String key) {
        Map<String, Object> parametersMap;
        BatterySettingsModel batterySettingsModel = mutableSettings.getValue();
        if (batterySettingsModel != null && (parametersMap = batterySettingsModel.parametersMap) != null) {
            parametersMap.put(key, value);
        }
    }

    /** The standalone toggle's warning state: cleared on each toggle, then set when standalone operation is allowed. */
    public final MutableLiveData<Boolean> standaloneWarning = new MutableLiveData<>(false);

    public final void clearWarnings() {
        standaloneWarning.setValue(false);
    }

    /** Stores the toggle under its field's key, as the screen's other controls do, and raises the warning when it is on. */
    public final void showWarningIfNeeded(boolean standaloneAllowed) {
        // Saved before the warning flag is set, so the flag never turns on without the value being
        // stored.
        saveSetting(standaloneAllowed, "standardStandaloneAllowed");
        standaloneWarning.setValue(standaloneAllowed);
    }

    /**
     * Returns the first item whose key matches, or null, because instanceof fails on null and no
     * branch runs. The stored value is copied in with a default chosen by field type: Integer 0
     * for switch and select, 0.0f for input, FALSE for boolean. A field gets null when there are
     * no settings or no map.
     */
    public final FormField getSettingItem(String key) {
        Object obj = null;
        Iterator<? extends FormField> it = this.settingItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (Intrinsics.areEqual(((FormField) next).key, key)) {
                obj = next;
                break;
            }
        }
        FormField formField = (FormField) obj;
        if (formField instanceof SwitchField || formField instanceof SelectField) {
            Object parameterValue = null;
            BatterySettingsModel settings = this.mutableSettings.getValue();
            if (settings != null) {
                Map<String, Object> parametersMap = settings.parametersMap;
                if (parametersMap != null) {
                    parameterValue = parametersMap.getOrDefault(key, 0);
                }
            }
            formField.setValue(parameterValue);
        } else if (formField instanceof InputField) {
            Object parameterValue2 = null;
            BatterySettingsModel settings2 = this.mutableSettings.getValue();
            if (settings2 != null) {
                Map<String, Object> parametersMap2 = settings2.parametersMap;
                if (parametersMap2 != null) {
                    parameterValue2 = parametersMap2.getOrDefault(key, 0.0f);
                }
            }
            InputField inputField = (InputField) formField;
            inputField.value = parameterValue2;
        } else if (formField instanceof BooleanField) {
            Object parameterValue3 = null;
            BatterySettingsModel settings3 = this.mutableSettings.getValue();
            if (settings3 != null) {
                Map<String, Object> parametersMap3 = settings3.parametersMap;
                if (parametersMap3 != null) {
                    parameterValue3 = parametersMap3.getOrDefault(key, Boolean.FALSE);
                }
            }
            BooleanField booleanField = (BooleanField) formField;
            booleanField.value = parameterValue3;
        }
        return formField;
    }

    /**
     * The map is keyed by Integer and holds Float values; any other value type makes the cast
     * throw. Mode 0 accepts 0..round(map[1]). Mode 1 accepts round(map[0]) up to truncated map[2]
     * when the map has more than two entries, else up to 100. Mode 2 accepts truncated
     * map[1]..100. Any other mode, or a null map, gives false. A missing bound counts as 0.
     * Example: mode 1 with {0=10.6, 1=x} gives 11..100, so 50 passes.
     */
    public static boolean isWithinLimit(int mode, int value, Map map) {
        boolean z = false;
        if (map == null) {
            return false;
        }
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    return false;
                }
                Float lower = (Float) map.get(1);
                // Example: {1=20.9} truncates to 20, so 20 passes and 19 fails.
                return (lower != null ? (int) lower.floatValue() : 0) <= value && value < 101;
            }
            Float lower = (Float) map.get(0);
            int min = lower != null ? MathKt.roundToInt(lower.floatValue()) : 0;
            int max;
            if (map.size() > 2) {
                Float upper = (Float) map.get(2);
                max = upper != null ? (int) upper.floatValue() : 0;
            } else {
                max = 100;
            }
            return min <= value && value <= max;
        }
        Float upper = (Float) map.get(1);
        // Example: 49.6 rounds to 50, so values 0..50 pass.
        int max = upper != null ? MathKt.roundToInt(upper.floatValue()) : 0;
        if (value >= 0 && value <= max) {
            z = true;
        }
        return z;
    }

    /**
     * True for 0 through 100 inclusive.
     */
    public static boolean isPercentage(int value) {
        return new IntRange(0, 100).contains(value);
    }

    public final int getIntSetting(String key) {
        Map<String, Object> parametersMap;
        BatterySettingsModel batterySettingsModel = mutableSettings.getValue();
        if (batterySettingsModel == null || (parametersMap = batterySettingsModel.parametersMap) == null) {
            return 0;
        }
        Object parameterValue = parametersMap.get(key);
        // Only a stored Integer counts; a Float, Double or missing key gives 0.
        if (parameterValue instanceof Integer) {
            return ((Number) parameterValue).intValue();
        }
        return 0;
    }

    /**
     * Returns the stored "tariffPriceLimit" only when it is a Float within 0..maxPrice. Anything
     * else gives 0. Example: with maxPrice 0.5, a stored 0.7f yields 0.0f and 0.3f yields 0.3f.
     */
    public final float getValidTariffPriceLimit(float maxPrice) {
        Map<String, Object> parametersMap;
        BatterySettingsModel batterySettingsModel = mutableSettings.getValue();
        Object parameterValue = (batterySettingsModel == null || (parametersMap = batterySettingsModel.parametersMap) == null) ? null : parametersMap.get("tariffPriceLimit");
        if (!(parameterValue instanceof Float)) {
            return 0.0f;
        }
        float floatValue = ((Number) parameterValue).floatValue();
        if (0.0f <= floatValue && floatValue <= maxPrice) {
            return ((Number) parameterValue).floatValue();
        }
        return 0.0f;
    }

    /**
     * The modes the battery offers, each marked when the subscription does not allow it. Null
     * until settings are set, or when the settings came without a list of modes.
     */
    public final List<SelectableValue> getRestrictedModes() {
        BatterySettingsModel settings = mutableSettings.getValue();
        return settings != null ? settings.modes : null;
    }

    /**
     * Every mode from 1 to 6, none restricted, for a battery whose settings name no modes.
     */
    public final List<SelectableValue> getModesByStandalone() {
        ArrayList<SelectableValue> modes = new ArrayList<>();
        for (int mode = 1; mode <= 6; mode++) {
            // The converted value serves as both the id and the value of the entry, with an empty
            // label.
            int value = ViewInflater.toModeValue(mode);
            modes.add(new SelectableValue(value, value, "", ViewInflater.toModeIcon(mode), false));
        }
        return modes;
    }

    /**
     * The tariff type of the user's general settings ("single", "double" or "dynamic"), or null
     * while no user is cached.
     */
    public final String getTariffType() {
        User user = userInteractor.getCurrentUser();
        IGeneralSettings generalSettings = user != null ? user.generalSettings() : null;
        return generalSettings != null ? generalSettings.getTariffType() : null;
    }

    /**
     * Loads the dynamic prices in the view model's scope; they arrive through dynamicPrices.
     */
    public final void loadDynamicPricesChartData() {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadDynamicPricesChartDataKt.LoadDynamicPricesChartData(this, (Continuation<? super Unit>) continuation));
    }

    /**
     * Left empty, so a reload request from the base class does nothing here.
     */
    @Override
    public final void reloadData() {
    }
}
