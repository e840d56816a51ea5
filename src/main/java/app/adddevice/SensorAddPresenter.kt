package app.adddevice

import android.content.Context
import app.api.DeviceCallback
import app.base.BasePresenter
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData
import app.base.PresenterErrorHandler
import app.battery.model.BatterySettingsModel
import app.callbacks.CallbackDispatcher
import app.users.FilterResultCallback
import app.widget2.FormField
import app.callbacks2.CallbackDispatcher2
import app.callbacks2.TaskCallback
import app.view.ApiView
import app.view.EnergyView
import app.view.SensorConfigRepository
import app.view.SensorTagView
import app.view.UserView
import app.modes.ViewInflater
import app.prefs.AppPreferences
import app.subscription.SubscriptionStatus
import app.task.TaskDispatcher
import helpers.EmailValidator
import com.google.gson.JsonObject
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest
import com.fenlerel.solarmangerenduser.data.model.api.request.HomeConnectOauthRequestModel
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiModel
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsPreSettings
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode
import com.fenlerel.solarmangerenduser.helion.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import java.util.ArrayList
import java.util.UUID
import java.util.stream.Collectors
import javax.inject.Inject

/**
 * Presenter for adding a sensor: it keeps the chosen device group, the preset settings, the OAuth
 * configs and the collected form fields, and builds an AddSensorRequest from form input. Requests
 * go to sensorsInteractor with callbacks and a PresenterErrorHandler bound to this presenter, and
 * results reach the screen through the nullable view.
 */
class SensorAddPresenter @Inject constructor(
    @ApplicationContext appContext: Context,
    val deviceFieldsInteractor: SensorConfigRepository,
    val mobileLocaleInteractor: EnergyView,
    val sensorsInteractor: ApiView,
    @JvmField val tagInteractor: SensorTagView,
    @JvmField val userInteractor: UserView,
    val preferenceHelper: AppPreferences,
    val subscriptionsInfoUseCase: SubscriptionStatus,
) : BasePresenter<SensorView?>(appContext, preferenceHelper, userInteractor),
    DashboardView {
    /**
     * Set by selectServer. getSelectedDevice turns null into "", and hideSomething matches OEM
     * names against that string.
     */
    var deviceGroup: String? = null
    /**
     * showStatus reads this with a safe call, but showSetup dereferences it with !!, so it must be
     * set before the form is submitted.
     */
    var presettings: SensorsPreSettings? = null
    /**
     * Set by showStatus. Together with selectedIndex it picks the preset entry that showSetup
     * validates against.
     */
    var sensorType: String? = ""
    var selectedIndex = 0
    /**
     * OAuth flow configs; each is matched by its deviceGroup against oemGroup.
     */
    var sensors: List<HomeConnectOauthModel>? = null
    /**
     * showModes only appends to this list and never clears it, so after repeated calls the first{}
     * lookups return the earliest field with a matching key.
     */
    val fieldValues = ArrayList<FormField>()
    var personalizationModes: List<IPersonalizationMode>? = null
    /**
     * Cleared by selectServer, given a default by onDataLoaded and replaced by showItem. Its
     * parametersMap is merged into the data of both request builders.
     */
    var pendingBatteryMode: BatterySettingsModel? = null
    override fun findModeKey(deviceName: String?): String {
        return mobileLocaleInteractor.translateText(
            deviceName, appLang
        )
    }

    /**
     * Written by hideSomething and read by showWarning, so the auth link must be built before the
     * returned code is exchanged. "" matches only a config whose group is "".
     */
    var oemGroup = ""
    override fun showWarning(code: String?) {
        // Exchanges the OAuth code. Each body param takes a literal value first, then the value of
        // the form field with that key, and the code only when the param is named "code". first{}
        // throws if no field has the key, and the String cast throws on any other value type.
        val hasConfig = sensors?.stream()?.anyMatch { s -> s.deviceGroup == oemGroup } ?: false
        if (hasConfig) {
            // The anyMatch check above guarantees that findFirst().get() finds an element.
            val conf = sensors?.stream()?.filter { s -> s.deviceGroup == oemGroup }?.findFirst()?.get()
            val filledTokens = JsonObject()
            conf?.flow?.appRequestAccessToken?.bodyParams?.forEach { param ->
                if (param.value != null) {
                    filledTokens.addProperty(param.name, param.value)
                } else if (param.field != null) {
                    val c = fieldValues.first { f -> f.field?.key == param.field }
                    filledTokens.addProperty(param.name, c.value as String)
                } else if (param.name == "code") {
                    filledTokens.addProperty(param.name, code)
                }
            }
            val oauthRequestModel = HomeConnectOauthRequestModel(conf?.deviceGroup, filledTokens)
            sensorsInteractor.linkHomeConnect(oauthRequestModel, RealtimeDataCallback(this, 1), PresenterErrorHandler(this))
        }
    }

    /**
     * fields!! throws on null. The auth link is built as soon as the fields are stored.
     */
    override fun showModes(fields: ArrayList<FormField>?) {
        fieldValues.addAll(fields!!)
        hideSomething()
    }

    override fun showStatus(selectedIndex: Int, deviceGroup: String?) {
        this.selectedIndex = selectedIndex
        sensorType = deviceGroup
        // get(selectedIndex) throws if the index is past the end of a non-null preset list.
        val preSettingValues = presettings?.getSensorsPreSettings(deviceGroup)?.get(this.selectedIndex)
        preSettingValues?.let { p -> view?.showPresetValues(p) }
    }

    /**
     * Matches on getDeviceUniqueId and returns the value's text, or defaultValue when no field
     * matches or the value is null. Example: key "ip" with no such field returns defaultValue.
     */
    fun findFieldValue(key: String, defaultValue: String?, fields: ArrayList<FormField>): String? {
        val field = fields.firstOrNull { f -> f.getDeviceUniqueId() == key }
        return field?.value?.toString() ?: defaultValue
    }

    override fun getSelectedDevice(): String {
        return deviceGroup ?: ""
    }

    override fun onDataLoaded() {
        // A default with batteryMode 0 is created only when nothing is pending, so a mode already
        // chosen through showItem survives a reload.
        if(pendingBatteryMode == null) {
            val deviceId = getSelectedDevice()
            pendingBatteryMode = BatterySettingsModel(mutableMapOf<String?, Any>("batteryMode" to 0), deviceId, null)
        }
        pendingBatteryMode?.let { view?.showSensorItem(it) }
    }

    override fun getCarChargerModes(): List<IPersonalizationMode> {
        return personalizationModes ?: emptyList()
    }
    /**
     * Shows loading before fetching. Hiding it is left to the callback or error handler.
     */
    override fun openLink(code: String?) {
        view?.showLoading()
        sensorsInteractor.fetchWidgets(
            code, FilterResultCallback(4, this),
            PresenterErrorHandler(this)
        )
    }

    override fun getServerName(): String {
        val serverLabel =
            mobileLocaleInteractor.translateUnit(deviceGroup, appLang)
        return serverLabel
    }

    override fun showMessage(tag: String?) {
        val label = tagInteractor.getTagLabel(tag)
        // A missing label is shown as an empty string.
        view?.showSensorLabel(label ?: "")
    }

    override fun getSmId(): String? {
        return userInteractor.getUser().gateway().smId
    }

    override fun onDetach2() {
    }

    /**
     * Derives the OEM group by substring, checking "Bosch HC" before "Miele". The URL is the base
     * plus "?" and one name=value& pair per param, so it keeps a trailing "&". Field values are
     * URL-encoded; literal values are appended as they are. Example: a literal client_id "x" plus
     * state gives "url?client_id=x&state=<uuid>&".
     */
    override fun hideSomething() {
        val selectedDevice = getSelectedDevice()
        oemGroup = when {
            selectedDevice.contains("Bosch HC") -> "Bosch HC"
            selectedDevice.contains("Miele") -> "Miele"
            else -> ""
        }
        if (sensors?.stream()?.anyMatch { s -> s.deviceGroup == oemGroup } == true) {
            // sensors!! holds here because anyMatch returned true only on a non-null list.
            val config = sensors!!.stream().filter { s -> s.deviceGroup == oemGroup }.findFirst().get()
            var url = "${config.flow.authLink.url}?"
            val filledTokens = StringBuilder(url)
            config.flow.authLink.queryParams.forEach { param ->
                if (param.value != null) {
                    filledTokens.append(param.name).append("=").append(param.value).append("&")
                }
                if (param.field != null) {
                    val c = fieldValues.first { f -> f.field?.key == param.field }
                    if (c.value != null) {
                        filledTokens.append(param.name).append("=").append(URLEncoder.encode(c.value.toString(), "UTF-8")).append("&")
                    } else {
                        // show the field if no value is present
                        view?.showSensor(c)
                        // This return is inside an inline forEach, so it leaves hideSomething
                        // itself and the browser is not opened until the field has a value.
                        return
                    }
                }
                if (param.name == "state") {
                    // A random state, not the session token: the provider only hands it back
                    filledTokens.append(param.name).append("=").append(UUID.randomUUID()).append("&")
                }
            }
            url = filledTokens.toString()
            val callbackUrl = config.flow.callbackUrl
            // The view gets both the built auth URL and the callback URL the flow redirects to.
            view?.openCallback(url, callbackUrl)
        }
    }

    override fun showItem(batterySettings: BatterySettingsModel) {
        this.pendingBatteryMode = batterySettings
        // A missing key reads as 0. The cast throws if the stored value is not an Int.
        val batteryMode = batterySettings.parametersMap.getOrDefault("batteryMode", 0) as Int
        // stored battery mode -> code of its display text
        val modeCode = when (batteryMode) {
            // Example: stored 0 maps to code 2 and stored 5 maps to code 1. Any out-of-range value
            // falls back to 2, the same code as mode 0.
            0 -> 2
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 6
            5 -> 1
            else -> 2
        }
        val batteryModeString = context.getString(ViewInflater.toModeIcon(modeCode))

        view?.showBatteryMode(batteryMode,batteryModeString)
    }

    override fun refreshView() {
        sensorsInteractor.fetchUpdates(
            TaskDispatcher(6, this),
            PresenterErrorHandler(this)
        )
    }

    override fun showDeviceName(message: String) {
        view?.showSnackBar(message)
    }

    /**
     * Clears the pending battery mode so settings from the previous group are not sent with the
     * new one. The name is shown before the lookup, so it still appears when the lookup returns
     * null and the method exits early.
     */
    override fun selectServer(deviceGroup: String?) {
        pendingBatteryMode = null
        this.deviceGroup = deviceGroup
        val serverLabel =
            mobileLocaleInteractor.translateUnit(deviceGroup, appLang)
        view?.showSensorName(serverLabel)
        val group = deviceFieldsInteractor.lookupSensor(deviceGroup) ?: return
        val formId = group.formId
        if ("ASKOHEAT SM" == formId) {
            view?.showSensorList()
        } else {
            view?.showEmptyState()
        }
        val params = group.params
        // Without params the IP field is reloaded as in the hideIpField-false case, but neither
        // showSensorDetails nor onSensorsLoaded is called here.
        if (params != null) {
            if (params.hideIpField == true) {
                view?.clearSensors()
            } else {
                view?.reloadSensors()
            }
            if (params.generatedToken == true) {
                view?.showSensorDetails()
            } else {
                view?.onSensorsLoaded()
            }
        } else {
            view?.reloadSensors()
        }
        val url = group.supportUrl
        // The support link is shown only when the URL is non-null, not the text "null", not empty,
        // the user is not a VIEWER, and the OEM is SOLAR or CKW. Otherwise showSensorDetails is
        // called, possibly a second time after the generatedToken branch.
        if (url != null && url != "null" && url != "" && preferenceHelper.getUserRole() != AppUserRole.VIEWER && (Oem.SOLAR.isCurrent() || Oem.CKW.isCurrent())) {
            view?.showSensorType(url)
        } else {
            view?.showSensorDetails()
        }
        view?.showSensorGroups(deviceFieldsInteractor.extractNames(group) as List<app.field.FormField>)
    }

    /**
     * Checks run in order: IP format (an empty IP is skipped), then preset validation messages,
     * then limits, and only then is the request built. presettings!! and [selectedIndex] throw if
     * the presettings are unset or the index is out of range.
     */
    override fun showSetup(
        type: String?, ipAddress: String?, label: String, fields: ArrayList<FormField>, color: Int
    ) {
        if (!ipAddress.isNullOrEmpty() && !EmailValidator.isValidIp(ipAddress)) {
            view?.showSnackBar(R.string.invalid_ip)
            return
        }
        val preSettingValues =
            presettings!!.getSensorsPreSettings(sensorType)[selectedIndex]
        val errorField = deviceFieldsInteractor.convertPreSettingValues(preSettingValues, fields)
        // An error field with no matching validation entry does not stop submission.
        if (errorField != null && preSettingValues != null) {
            val validation =
                preSettingValues.validations!![errorField.deviceUniqueId] as SensorPreSettingsApiModel.Validation?
            if (validation != null) {
                errorField.showError(validation.getError(appLang))
                return
            }
        }
        val setting = deviceFieldsInteractor.createPreSettingValues(preSettingValues, fields)
        // A non-null result means limits must be checked. The method then returns, so no request
        // is sent in this case.
        if (setting != null) {
            setting.validateLimits()
            return
        }
        val o = AddSensorRequest()
        o.deviceGroup = deviceGroup
        val sensorLabel = mobileLocaleInteractor.translateText(
            type, appLang
        )
        o.type = sensorLabel
        o.data = deviceFieldsInteractor.toSettingsMap(preSettingValues, fields) as HashMap<String, Any>
        val tag = tagInteractor.findTagByName(label)
        // A new tag is sent by name with createNewTag set, and an existing tag by id. Without a
        // tag the request's tag fields are left unset.
        if (tag != null) {
            if (tag.isNew()) {
                o.tag = tag.getName()
                o.createNewTag = true
            } else {
                o.tag = tag.getId()
            }
        }
        if (!ipAddress.isNullOrEmpty()) {
            o.ip = ipAddress
        }
        // Only the first field with this id counts, and its value must be an Int or the cast
        // throws.
        val deviceActivity =
            fields.stream().filter { f -> f.deviceUniqueId == "deviceActivity" }
                .collect(Collectors.toList())
        if (deviceActivity.isNotEmpty() && deviceActivity[0].value != null) {
            val value = deviceActivity[0].value as Int
            o.deviceActivity = value
        }
        // Example: color 0xFF336699 gives "#336699".
        o.color = String.format(
            "#%06X",
            0xFFFFFF and color
        ) // !!! Strips alpha channel !!!

        // Battery parameters are merged after the field data, so on a shared key the battery value
        // wins.
        pendingBatteryMode?.let { o.data.putAll(it.parametersMap) }

        view?.showLoading()
        sensorsInteractor.addSensor(
            o, CallbackDispatcher(7, this),
            PresenterErrorHandler(this)
        )
    }

    override fun showFormDialog(
        deviceShow: Int,
        type: String,
        username: String?,
        deviceId: String?,
        sections: HashMap<String, String>,
        fields: ArrayList<FormField>?
    ) {
        // all{} stops at the first failing field, so only that field shows its error. A field that
        // is valid but not defaultable is reported through a snackbar instead of on the field.
        val hasNoErrors = fields!!.all { field ->
            val isFieldValid = when {
                field.isMissingRequiredValue() -> {
                    field.showRequiredError()
                    false
                }
                !field.isValid() -> {
                    field.showDependantFieldError()
                    false
                }
                field.isDefaultable() -> true
                else -> {
                    view?.showSnackBar(field.getDependantFieldError())
                    false
                }
            }
            isFieldValid
        }

        if (hasNoErrors) {
            // username is checked as an IP address. The !! throws on null, and an empty value
            // skips the check.
            if (username!!.isNotEmpty() && !EmailValidator.isValidIp(username)) {
                view?.showSnackBar(R.string.invalid_ip)
                return
            }
            val tag = tagInteractor.findTagByName(deviceId)
            val sensor = AddSensorRequest()
            sensor.deviceGroup = deviceGroup
            sensor.type = mobileLocaleInteractor.translateText(
                type, appLang
            )
            // Section entries are put after the mapped fields, so they overwrite fields with the
            // same key.
            sensor.data = (deviceFieldsInteractor.mapByKey(fields) as HashMap<String, Any>?)?.apply { putAll(sections) }
            if (tag != null) {
                if(tag.isNew()) {
                    sensor.tag = tag.getName()
                    sensor.createNewTag = true
                } else {
                    sensor.tag = tag.getId()
                }
            }
            pendingBatteryMode?.let { sensor.data.putAll(it.parametersMap) }

            sensor.color = String.format(
                "#%06X",
                0xFFFFFF and deviceShow
            ) // !!! Strips alpha channel !!!
            // An "ip" field value takes precedence over username. An empty result becomes null, so
            // no IP is sent.
            sensor.ip = findFieldValue("ip", username, fields)
                ?.takeIf { it.isNotEmpty() }
            // toInt throws NumberFormatException when the text is not an integer.
            findFieldValue("deviceActivity", null, fields)?.let {
                sensor.deviceActivity = it.toInt()
            }
            view?.showLoading()
            sensorsInteractor.addSensor(
                sensor, TaskCallback(
                    3,
                    this
                ), PresenterErrorHandler(this)
            )
        }
    }

    override fun showPremiumFeatureDialog() {
        super.showPremiumFeatureDialog()
    }

    /**
     * The plant list is always requested. Realtime data is fetched only for car or V2X charger
     * types, and only the other branch hides the loader here.
     */
    override fun showPremiumMessage(deviceCode: String?) {
        sensorsInteractor.fetchPlantList(
            CallbackDispatcher2(8, this),
            PresenterErrorHandler(this)
        )
        // A null code is translated as "".
        val deviceTypeKey = mobileLocaleInteractor.translateText(deviceCode ?: "", appLang)
        if (deviceTypeKey == DeviceTypeConstants.CAR_CHARGER.type || deviceTypeKey == DeviceTypeConstants.V2X_CHARGER.type) {
            sensorsInteractor.fetchRealtimeData(
                RealtimeDataCallback(this, 0) as DeviceCallback<RealtimeData>,
                PresenterErrorHandler(this)
            )
        } else {
            view?.hideLoading()
        }
    }

}
