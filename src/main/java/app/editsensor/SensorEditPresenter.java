/*
 * Drives the sensor edit screen. It holds the sensor being edited, along with the pre-settings,
 * battery settings, OAuth models and form fields it works on; it validates input, builds request
 * objects, sends them through the API facade and reports to the attached view. Save paths choose
 * the endpoint from the sensor's type string, so "smart-meter", "device", "inverter" and, on some
 * paths, "car" each reach a different call. The Home Connect OAuth flow shares state: fields
 * collected by showSensors feed both the authorization link from openCountryPicker and the token
 * request body from setType. API calls that take callbacks also get a PresenterErrorHandler for
 * failures.
 */
package app.editsensor;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.HomeConnectOauthRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiModel;
import com.fenlerel.solarmangerenduser.data.model.local.FilterPredicate;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ILicense;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.helion.R;

import app.callbacks.CallbackDispatcher;
import app.callbacks2.ResultHandler;
import app.callbacks2.TaskRunner;
import app.task.TaskDispatcher;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.SensorConfigRepository;
import app.view.SensorTagView;
import app.view.UserView;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.battery.model.BatterySettingsModel;
import app.widget2.FormField;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.adddevice.DeviceGroupFilter;
import app.adddevice.DeviceGroupPredicate;
import app.adddevice.HomeConnectFieldFilter;
import app.adddevice.HomeConnectPredicate;
import app.users.FilterResultCallback;
import app.modes.ViewInflater;
import helpers.EmailValidator;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import converters.SensorMapper;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

public final class SensorEditPresenter
extends BasePresenter<HomeConnectView>
implements EditSensorView {
    /**
     * Must be set before most methods run. Only getSelectedTag, createSensor and saveSensorDetails
     * test it for null, and the last two then close the screen with result 0.
     */
    public ISensor sensor;
    public List<IPersonalizationMode> personalizationModes;
    /**
     * createSensor looks this up by preset key and then by index, so it must be set before that
     * call.
     */
    public SensorsPreSettings sensorsPreSettings;
    /**
     * Cached battery parameters, built once from the sensor data in openBatterySettings or
     * replaced by showSensor. Saves merge this map into the request data last, so its keys
     * override form values and extra data that share a name.
     */
    public BatterySettingsModel batterySettings;
    /**
     * openCountryPicker does nothing while this is null. setType streams it directly, so it must
     * be set first.
     */
    public List<HomeConnectOauthModel> oauthModels;
    public final ApiView api;
    public final EnergyView localizer;
    /**
     * Filled by showSensors and searched by both OAuth builders for the values that params
     * reference. This class only appends to it, so repeated calls add entries and findFirst takes
     * the earliest match.
     */
    public final ArrayList fieldValues = new ArrayList();
    /**
     * Set by openCountryPicker from the sensor group: "Bosch HC" if the group contains that text,
     * else "Miele" if that matches, else empty.
     */
    public String deviceBrand = "";
    public final UserView userProfile;
    public final SensorTagView tagRepository;
    public final SensorConfigRepository requestFactory;
    public final AppPreferences session;
    public final SubscriptionStatus restrictionsProvider;

    @Inject
    public SensorEditPresenter(@ApplicationContext Context context, SensorConfigRepository sensorConfigRepository, EnergyView energyView, ApiView api, SensorTagView tagRepository, UserView userProfile, AppPreferences session, SubscriptionStatus restrictionsProvider) {
        super(context, session, userProfile);
        this.api = api;
        this.requestFactory = sensorConfigRepository;
        this.tagRepository = tagRepository;
        this.localizer = energyView;
        this.session = session;
        this.userProfile = userProfile;
        this.restrictionsProvider = restrictionsProvider;
    }

    public static void loadTags(SensorEditPresenter presenter, Sensor sensor) {
        presenter.tagRepository.fetchTags(new ResultHandler(
                    2, presenter, sensor
                ), new PresenterErrorHandler(presenter));
    }

    @Override
    public final String lookupName(String string) {
        // A null translation becomes an empty string, so callers of this method get a non-null
        // result.
        String string2 = localizer.translateText(string, getAppLang());
        if (string2 == null) return "";
        return string2;
    }

    @Override
    public final List<IPersonalizationMode> getPersonalizationModes() {
        return this.personalizationModes;
    }

    @Override
    public final void setType(String string) {
        // The anyMatch guard uses the same predicate as the filter below, and that is what keeps
        // findFirst().get() from facing an empty result.
        if (this.oauthModels.stream().anyMatch(new DeviceGroupPredicate(3, this))) {
            HomeConnectOauthModel homeConnectOauthModel = (HomeConnectOauthModel) this.oauthModels.stream().filter(new DeviceGroupPredicate(3, this)).findFirst().get();
            HomeConnectOauthModel.AppRequestAccessTokenModel appRequestAccessTokenModel = homeConnectOauthModel.getFlow().getAppRequestAccessToken();
            JsonObject jsonObject = new JsonObject();
            // Builds the token body in this order: a fixed value wins, else the value of the
            // referenced form field, else a param named "code" takes the argument. Other params
            // are left out. For example, params grant_type=fixed, client_id→field and code give
            // {grant_type, client_id: field value, code: argument}.
            for (HomeConnectOauthModel.Params params : appRequestAccessTokenModel.getBodyParams()) {
                if (params.getValue() != null) {
                    jsonObject.addProperty(params.getName(), params.getValue());
                    continue;
                }
                if (params.getField() != null) {
                    FormField formField = (FormField)this.fieldValues.stream().filter(new HomeConnectFieldFilter(3, params)).findFirst().get();
                    jsonObject.addProperty(params.getName(), (String)formField.getValue());
                    continue;
                }
                if (!params.getName().equals("code")) continue;
                jsonObject.addProperty(params.getName(), string);
            }
            HomeConnectOauthRequestModel homeConnectOauthRequestModel = new HomeConnectOauthRequestModel(homeConnectOauthModel.getDeviceGroup(), jsonObject);
            this.api.linkHomeConnect(homeConnectOauthRequestModel, new ResultConsumer(this, 2), new PresenterErrorHandler(this));
        }
    }

    @Override
    public final void showSensors(ArrayList arrayList) {
        // The link is rebuilt right after the fields arrive, because params that reference a field
        // can only be filled from this list.
        this.fieldValues.addAll(arrayList);
        this.openCountryPicker();
    }

    @Override
    public final String getSelectedTag() {
        // Returns an empty string when there is no sensor or no group. Otherwise the group goes
        // through translateUnit in the app language.
        if (this.sensor == null) return "";
        if (this.sensor.group() == null) return "";
        String string = this.sensor.group();
        AppLang appLang = this.getAppLang();
        return this.localizer.translateUnit(string, appLang);
    }

    @Override
    public final void saveSensor() {
        // Loading is shown first. Then smart-meter downloads, device updates settings, car uploads
        // an attachment and inverter posts settings. Any other type returns with no call.
        this.view.showLoading();
        String string = this.sensor.sensorType();
        int n = -1;
        // Matches on hashCode and then confirms with equals, mapping each known type to a number
        // from 0 to 3. A string that only collides by hash keeps n at -1.
        switch (string.hashCode()) {
            case 627674883: {
                if (!string.equals("inverter")) break;
                n = 3;
                break;
            }
            case 98260: {
                if (!string.equals("car")) break;
                n = 2;
                break;
            }
            case -1335157162: {
                if (!string.equals("device")) break;
                n = 1;
                break;
            }
            case -1585309051: {
                if (!string.equals("smart-meter")) break;
                n = 0;
                break;
            }
        }
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) return;
                    this.api.postSettings(this.sensor.id(), new ValueConsumer(this, 2), new PresenterErrorHandler(this));
                    return;
                }
                this.api.uploadAttachment(this.sensor.id(), new SensorRefreshConsumer(this, 2), new PresenterErrorHandler(this));
                return;
            }
            this.api.updateSettings(this.sensor.id(), new TaskDispatcher(8, this), new PresenterErrorHandler(this));
            return;
        }
        this.api.downloadFile(this.sensor.id(), new SensorConsumer2(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final String getSensorName() {
        return this.sensor.name();
    }

    @Override
    public final void openBatterySettings() {
        BatterySettingsModel batterySettingsModel;
        if (this.batterySettings == null) {
            // Battery settings are derived from the sensor data only when none are cached. Later
            // calls reuse the cached model, including one stored by showSensor.
            HashMap hashMap = SensorMapper.toParameterMap(this.sensor.getData());
            batterySettingsModel = new BatterySettingsModel(hashMap, this.sensor.name(), null);
            this.batterySettings = batterySettingsModel;
        }
        // The model is cached even with no view attached, so a later call can still display it.
        if (!this.isViewAttached()) return;
        batterySettingsModel = this.batterySettings;
        this.view.showHomeAppliance(batterySettingsModel);
    }

    @Override
    public final boolean isPremium() {
        // Reads the same preference flag that loadCarBrands sets.
        return this.session.isExpertModeWarningShown();
    }

    @Override
    public final void loadCarBrands() {
        this.session.setExpertModeWarningShown();
    }

    @Override
    public final void setTag(String string) {
        ILicense iLicense = this.userProfile.getUser().license();
        // The license code is used only when both the license and its code exist; otherwise an
        // empty code is sent. The argument travels inside the TaskRunner callback.
        String string2 = iLicense != null && iLicense.getCodeOrNull() != null ? iLicense.getCodeOrNull() : "";
        this.api.fetchSensorDetails(string2, new TaskRunner(2, this, string), new PresenterErrorHandler(this));
    }

    @Override
    public final void selectHeatingType(String string) {
        this.view.showLoading();
        this.api.fetchWidgets(string, new ResultConsumer(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final void applyCarBrand(CarBrandModel carBrandModel, String string, String string2, String string3) {
        this.view.showLoading();
        // The brand and the three strings are not part of the request. They are captured in the
        // CarBrandConsumer for when the alerts response arrives.
        this.api.fetchAlerts(new CarBrandConsumer(this, carBrandModel, string, string2, string3), new PresenterErrorHandler(this));
    }

    @Override
    public final void setDeviceName(String string) {
        String string2 = this.tagRepository.getTagLabel(string);
        this.view.showRedirect(string2);
    }

    @Override
    public final void createSensor(String ip, String tagKey, ArrayList fields, int presetIndex, String presetKey, int color) {
        // With no sensor, the screen closes with result 0 before any validation runs.
        if (this.sensor == null) {
            this.view.onBackClicked(0);
            return;
        }
        // A null or empty ip skips the format check. A non-empty ip must pass
        // EmailValidator.isValidIp.
        if (ip != null && !ip.isEmpty() && !EmailValidator.isValidIp(ip)) {
            this.view.showSnackBar(R.string.invalid_ip, new Object[0]);
            return;
        }
        // The presetKey selects the list and presetIndex selects the entry within it. An index out
        // of range throws from get.
        SensorPreSettingValuesApiModel model = (SensorPreSettingValuesApiModel)this.sensorsPreSettings.getSensorsPreSettings(presetKey).get(presetIndex);
        SensorConfigRepository requestFactory = this.requestFactory;
        FormField validatedField = requestFactory.convertPreSettingValues(model, fields);
        // Only the single field returned by convertPreSettingValues can show an error here. A
        // field with no rule entry falls through to the limits check.
        if (validatedField != null && model != null) {
            // Validation messages are looked up by the field's device unique id and shown in the
            // app language.
            SensorPreSettingsApiModel.Validation validation = (SensorPreSettingsApiModel.Validation)model.getValidations().get(validatedField.getDeviceUniqueId());
            if (validation != null) {
                validatedField.showError(validation.getError(this.getAppLang()));
                return;
            }
        }
        // Limits are checked only when no validation message applied. A returned field shows its
        // own limit error and stops the save.
        FormField limitsField = requestFactory.createPreSettingValues(model, fields);
        if (limitsField != null) {
            limitsField.validateLimits();
            return;
        }
        AddSensorRequest request = new AddSensorRequest();
        request.deviceGroup = this.sensor.group();
        request.type = this.sensor.type();
        request.data = requestFactory.toSettingsMap(model, fields);
        if (ip != null && !ip.isEmpty()) {
            request.ip = ip;
        }
        // Only the first field matched by DeviceActivityFilter2 counts, and only when its value is
        // non-null. That value is cast to Integer.
        List activityFields = (List)fields.stream().filter(new app.editsensor.DeviceActivityFilter2()).collect(Collectors.toList());
        if (!activityFields.isEmpty() && ((FormField)activityFields.get(0)).getValue() != null) {
            request.deviceActivity = (Integer)((FormField)activityFields.get(0)).getValue();
        }
        // A new tag is sent by name with createNewTag set. An existing tag is sent by id. An
        // unknown name sends an empty string.
        SensorTag tag = this.tagRepository.findTagByName(tagKey);
        if (tag != null) {
            if (tag.isNew()) {
                request.tag = tag.getName();
                request.createNewTag = true;
            } else {
                request.tag = tag.getId();
            }
        } else {
            request.tag = "";
        }
        // Keeps the low 24 bits of the ARGB int and drops alpha. For example, 0xFF3366CC &
        // 0xFFFFFF = 0x3366CC, which is formatted as "#3366CC".
        request.color = String.format("#%06X", color & 16777215);
        BatterySettingsModel batterySettingsModel = this.batterySettings;
        if (batterySettingsModel != null) {
            request.data.putAll(batterySettingsModel.parametersMap);
        }
        String sensorType = this.sensor.sensorType();
        int n = -1;
        // Unlike saveSensor, this switch has no car case, so car sensors send nothing here.
        // Inverter replaces the sensor, device adds it to the plant and smart-meter updates it.
        switch (sensorType.hashCode()) {
            default: {
                break;
            }
            case 627674883: {
                if (!sensorType.equals("inverter")) break;
                n = 2;
                break;
            }
            case -1335157162: {
                if (!sensorType.equals("device")) break;
                n = 1;
                break;
            }
            case -1585309051: {
                if (!sensorType.equals("smart-meter")) break;
                n = 0;
                break;
            }
        }
        if (n != 0) {
            if (n != 1) {
                if (n != 2) return;
                this.api.replaceSensor(this.sensor.id(), request, new SensorConsumer(this, 0), new PresenterErrorHandler(this));
                return;
            }
            this.api.addSensorToPlant(this.sensor.id(), request, new SensorRefreshConsumer(this, 0), new PresenterErrorHandler(this));
            return;
        }
        this.api.updateSensor(this.sensor.id(), request, new FilterResultCallback(9, this), new PresenterErrorHandler(this));
    }

    @Override
    public final void refreshSensors() {
        this.api.fetchPlantList(new SensorConsumer(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final String getSmId() {
        return this.userProfile.getCurrentUser().gateway().getSmId();
    }

    @Override
    public final void openCountryPicker() {
        // The brand is recorded before the OAuth checks, so deviceBrand changes even when no OAuth
        // model is loaded.
        String string = this.sensor.group();
        String string2 = "";
        boolean bl = string.contains("Bosch HC");
        if (bl) {
            string2 = "Bosch HC";
        } else {
            string = this.sensor.group();
            bl = string.contains("Miele");
            if (bl) {
                string2 = "Miele";
            }
        }
        this.deviceBrand = string2;
        List<HomeConnectOauthModel> list = this.oauthModels;
        if (list == null) return;
        if (!list.stream().anyMatch(new DeviceGroupFilter(1, this))) return;
        // The link uses the first model matching HomeConnectPredicate, once DeviceGroupFilter has
        // confirmed that some model matches.
        HomeConnectOauthModel homeConnectOauthModel = (HomeConnectOauthModel) this.oauthModels.stream().filter(new HomeConnectPredicate(2, this)).findFirst().get();
        HomeConnectOauthModel.AuthCodeLink authCodeLink = homeConnectOauthModel.getFlow().getAuthLink();
        // Each pair appended ends in '&', so for base url U and one fixed param client_id=abc the
        // result is "U?client_id=abc&". With no usable params it stays "U?".
        StringBuilder stringBuilder = new StringBuilder(authCodeLink.getUrl() + "?");
        for (HomeConnectOauthModel.Params params : authCodeLink.getQueryParams()) {
            if (params.getValue() != null) {
                stringBuilder.append(params.getName());
                stringBuilder.append("=");
                stringBuilder.append(params.getValue());
                stringBuilder.append("&");
            }
            // A field-backed param takes the matching form field's value, URI-encoded. If that
            // field is still empty, the view is asked to show it and no link is produced.
            if (params.getField() != null) {
                FormField formField = (FormField)this.fieldValues.stream().filter(new CallbackUrlFilter(params)).findFirst().get();
                if (formField.getValue() == null) {
                    this.view.showDevice(formField);
                    return;
                }
                stringBuilder.append(params.getName());
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(String.valueOf(formField.getValue())));
                stringBuilder.append("&");
            }
            // The "state" param carries a random value, not the session token: the provider
            // only hands it back, and the code goes to the backend with the app's own session.
            if (!params.getName().equals("state")) continue;
            stringBuilder.append(params.getName());
            stringBuilder.append("=");
            stringBuilder.append(UUID.randomUUID());
            stringBuilder.append("&");
        }
        this.view.showCallback(stringBuilder.toString(), homeConnectOauthModel.getFlow().getCallbackUrl());
    }

    @Override
    public final void showSensor(BatterySettingsModel batterySettingsModel) {
        // The model is stored before the view check, so later saves merge it even when nothing is
        // displayed.
        this.batterySettings = batterySettingsModel;
        if (!this.isViewAttached()) return;
        // A missing batteryMode key counts as mode 0. The stored value must be an Integer.
        int n = (Integer)batterySettingsModel.parametersMap.getOrDefault("batteryMode", 0);
        // Maps the stored battery mode to the index used for its title
        int n2 = 2;
        // Modes map as 0→2, 1→3, 2→4, 3→5, 4→6 and 5→1, and any other value keeps 2. For example,
        // mode 4 gives index 6, and its string resource comes from ViewInflater.toModeIcon.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n == 5) {
                                n2 = 1;
                            }
                        } else {
                            n2 = 6;
                        }
                    } else {
                        n2 = 5;
                    }
                } else {
                    n2 = 4;
                }
            } else {
                n2 = 3;
            }
        }
        String string = this.context.getString(ViewInflater.toModeIcon(n2));
        // The view receives the raw mode, not the mapped index, together with the resolved text.
        this.view.showBatteryMode(n, string);
    }

    @Override
    public final void saveSensorDetails(int color, String ip, String tagKey, String carName, HashMap extraData, ArrayList fields) {
        if (this.sensor == null) {
            this.view.onBackClicked(0);
            return;
        }
        Iterator iterator = fields.iterator();
        boolean valid = true;
        // Fields are checked in list order and the check stops at the first failure, so only one
        // field is flagged. A missing required value and an invalid dependant field mark the field
        // itself; a non-defaultable field sends its dependant error to a snackbar.
        while (iterator.hasNext()) {
            FormField formField = (FormField)iterator.next();
            if (formField.isMissingRequiredValue()) {
                formField.showRequiredError();
                valid = false;
                break;
            }
            if (!formField.isValid()) {
                formField.showDependantFieldError();
                valid = false;
                break;
            }
            if (formField.isDefaultable()) continue;
            this.view.showSnackBar(formField.getDependantFieldError());
            valid = false;
            break;
        }
        if (!valid) return;
        // Cars use their own request type and endpoint and skip the ip check.
        boolean isCar = this.sensor.sensorType().equals("car");
        SensorConfigRepository requestFactory = this.requestFactory;
        if (isCar) {
            // The name is rejected if it is shorter than three characters after trimming; for
            // example, " ab " trims to "ab" and fails. The untrimmed name is what gets sent.
            if (carName.trim().isEmpty() || carName.trim().length() < 3) {
                this.view.showSnackBar(this.context.getResources().getString(R.string.car_name_error));
                return;
            }
            AddCarRequest carRequest = new AddCarRequest();
            carRequest.carName = carName;
            carRequest.deviceGroup = this.sensor.group();
            carRequest.type = this.sensor.type();
            List activityFields = (List)fields.stream().filter(new app.editsensor.DeviceActivityFilter()).collect(Collectors.toList());
            if (!activityFields.isEmpty() && ((FormField)activityFields.get(0)).getValue() != null) {
                carRequest.deviceActivity = (Integer)((FormField)activityFields.get(0)).getValue();
            }
            carRequest.deviceType = this.sensor.sensorType();
            // Car data comes only from the form fields. Neither extraData nor the battery settings
            // are added on this path.
            carRequest.data = requestFactory.mapByKey(fields);
            this.api.addCar(this.sensor.id(), carRequest, new ListConsumer(this, 0), new PresenterErrorHandler(this));
            return;
        }
        if (ip != null && !ip.isEmpty() && !EmailValidator.isValidIp(ip)) {
            this.view.showSnackBar(R.string.invalid_ip, new Object[0]);
            return;
        }
        AddSensorRequest request = new AddSensorRequest();
        request.deviceGroup = this.sensor.group();
        request.type = this.sensor.type();
        request.data = requestFactory.mapByKey(fields);
        // extraData is merged after the form map, so it overrides form keys of the same name. The
        // battery settings, merged later, override both.
        request.data.putAll(extraData);
        List ipFields = (List)fields.stream().filter(new app.editsensor.IpDeviceFilter()).collect(Collectors.toList());
        if (ip != null && !ip.isEmpty() || !ipFields.isEmpty() && ((FormField)ipFields.get(0)).getValue() != null) {
            request.ip = !ipFields.isEmpty() && ((FormField)ipFields.get(0)).getValue() != null
                    ? ((FormField)ipFields.get(0)).getValue().toString() : ip;
        }
        List activityFields = (List)fields.stream().filter(new DeviceActivityMatcher()).collect(Collectors.toList());
        if (!activityFields.isEmpty() && ((FormField)activityFields.get(0)).getValue() != null) {
            request.deviceActivity = (Integer)((FormField)activityFields.get(0)).getValue();
        }
        SensorTag tag = this.tagRepository.findTagByName(tagKey);
        if (tag != null) {
            if (tag.isNew()) {
                request.tag = tag.getName();
                request.createNewTag = true;
            } else {
                request.tag = tag.getId();
            }
        } else {
            request.tag = "";
        }
        request.color = String.format("#%06X", color & 16777215);
        BatterySettingsModel batterySettingsModel = this.batterySettings;
        if (batterySettingsModel != null) {
            request.data.putAll(batterySettingsModel.parametersMap);
        }
        // Loading appears only after every check has passed, so none of the early returns above
        // shows it.
        this.view.showLoading();
        String sensorType = this.sensor.sensorType();
        int n = -1;
        // Uses the same type dispatch as createSensor but with different callbacks. Cars never
        // reach this point, and unknown types return without a call.
        switch (sensorType.hashCode()) {
            case 627674883: {
                if (!sensorType.equals("inverter")) break;
                n = 2;
                break;
            }
            case -1335157162: {
                if (!sensorType.equals("device")) break;
                n = 1;
                break;
            }
            case -1585309051: {
                if (!sensorType.equals("smart-meter")) break;
                n = 0;
                break;
            }
        }
        if (n != 0) {
            if (n != 1) {
                if (n != 2) return;
                this.api.replaceSensor(this.sensor.id(), request, new SensorConsumer2(this, 0), new PresenterErrorHandler(this));
                return;
            }
            this.api.addSensorToPlant(this.sensor.id(), request, new ValueConsumer(this, 0), new PresenterErrorHandler(this));
            return;
        }
        this.api.updateSensor(this.sensor.id(), request, new SensorRefreshConsumer(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final void save() {
        this.api.fetchUpdates(new ListConsumer(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final void updateSensorValue(String string, String string2) {
        // Posts a single-entry map keyed by the first string, with the second as its value; for
        // example, ("mode", "eco") posts {"mode": "eco"}.
        this.view.showLoading();
        String string3 = this.sensor.id();
        SensorPayload sensorPayload = new SensorPayload(string, string2);
        this.api.postEnergyRecord(string3, sensorPayload, new ValueConsumer(this, 1), new PresenterErrorHandler(this));
    }

    @Override
    public final void showErrorMessage(String string) {
        this.view.showLoading();
        // Shows loading and passes the string to api.sendMessage; nothing is displayed here
        // directly.
        this.api.sendMessage(string, new CallbackDispatcher(9, this), new PresenterErrorHandler(this));
    }

    @Override
    public final void openHomeConnect(String string, String string2, String string3, String string4) {
        // No loaded restrictions, or an empty allowed-types list, means no type limit. A non-empty
        // list must contain the sensor's type, or else the premium dialog replaces the OAuth
        // details.
        Restrictions restrictions = this.restrictionsProvider.getRestrictionsOrNull();
        if (restrictions != null) {
            List<String> allowedDeviceTypes = restrictions.getAllowedDeviceTypes();
            if (!allowedDeviceTypes.isEmpty()) {
                boolean bl = allowedDeviceTypes.contains(this.sensor.type());
                if (!bl) {
                    super.showPremiumFeatureDialog();
                    return;
                }
            }
        }
        if (!this.isViewAttached()) return;
        // The four strings pass through unchanged. The restriction check above uses the
        // presenter's sensor type, not these arguments.
        this.view.showOauthDetails(string, string2, string3, string4);
    }

    @Override
    public final void showPremiumFeatureDialog() {
        // Makes the base presenter's dialog available through the view interface.
        super.showPremiumFeatureDialog();
    }

    @Override
    public final void openTagPicker() {
        this.view.setSensorNames(this.sensor.type(), this.sensor.group());
    }

    public final void deleteSensorConfirmed() {
        if (!this.isViewAttached()) return;
        String string = this.sensor.id();
        // removeSensor gets no callbacks, so the view is emptied, loading is hidden and the screen
        // closes with result -1 as soon as the call returns.
        this.api.removeSensor(string);
        this.view.showEmptyState();
        this.view.hideLoading();
        this.view.onBackClicked(-1);
    }

    @Override
    public final void onSecondaryClick() {
        Restrictions restrictions = this.restrictionsProvider.getRestrictionsOrNull();
        ISensor currentSensor = this.sensor;
        String sensorType = currentSensor.sensorType();
        // Same-type sensors are counted with SensorTypeFilter and the current sensor before any
        // restriction check, and the count is later compared with the per-type limit.
        List sameTypeSensors = (List)this.api.getSensorsByType(sensorType).stream().filter(new SensorTypeFilter(0, currentSensor)).collect(Collectors.toList());
        if (!this.isViewAttached()) return;
        // With no restrictions loaded, nothing happens here, and onRestrictionsPassed is not
        // called either.
        if (restrictions != null) {
            // The type is lowercased with Locale.ROOT, so "Car" and "CAR" also count as car when
            // car restriction is on.
            boolean carRestricted = restrictions.isCarRestricted() && this.sensor.type().toLowerCase(Locale.ROOT).equals("car");
            List<String> allowedDeviceTypes = restrictions.getAllowedDeviceTypes();
            boolean typeNotAllowed = !allowedDeviceTypes.isEmpty() ? !allowedDeviceTypes.contains(this.sensor.type()) : false;
            // A missing limit map or a missing entry means no limit (Integer.MAX_VALUE). The limit
            // is reached when the same-type count is at least the limit: with limit 2, two
            // existing sensors show the limit dialog and one passes.
            int allowedCount = restrictions.getNumberOfAllowedDeviceTypes() != null
                    ? ((Integer)restrictions.getNumberOfAllowedDeviceTypes().getOrDefault(this.sensor.type(), Integer.valueOf(Integer.MAX_VALUE))).intValue()
                    : Integer.MAX_VALUE;
            boolean limitReached = allowedCount <= sameTypeSensors.size();
            // The premium dialog takes precedence over the limit dialog when both apply.
            if (carRestricted || typeNotAllowed) {
                super.showPremiumFeatureDialog();
            } else if (limitReached) {
                if (this.isViewAttached()) {
                    this.view.showLimitReachedDialog();
                }
            } else {
                this.view.onRestrictionsPassed();
            }
        }
    }
}
