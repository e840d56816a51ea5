/*
 * Drives the add-device form. showMessage stores a device key as the device group, shows its
 * translated name, and uses the looked-up sensor config to set up the IP field, the instruction
 * link and the form fields. showDeviceDetails then validates those fields and the IP, builds an
 * AddSensorRequest, and registers it. showMessage must run first: the request's deviceGroup comes
 * from the stored key and is otherwise sent as null.
 */
package app.ixrotia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.BasePresenter
import app.base.PresenterErrorHandler
import app.prefs.AppPreferences
import app.view.ApiView
import app.view.EnergyView
import app.view.SensorConfigRepository
import app.view.SensorTagView
import app.view.UserView
import app.widget2.FormField
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest
import com.fenlerel.solarmangerenduser.data.model.local.Sensor
import com.fenlerel.solarmangerenduser.helion.R
import dagger.hilt.android.qualifiers.ApplicationContext
import helpers.EmailValidator
import javax.inject.Inject

class AddSensorPresenter @Inject constructor(
    @ApplicationContext appContext: Context,
    private val preferenceHelper: AppPreferences,
    private val sensorsInteractor: ApiView,
    private val deviceFieldsInteractor: SensorConfigRepository,
    private val userInteractor: UserView,
    private val tagInteractor: SensorTagView,
    private val mMobileLocaleInteractor: EnergyView
) : BasePresenter<AddInverterScreen>(
    appContext,
    preferenceHelper,
    userInteractor
), AddInverterPresenterView {

    /**
     * Set only by showMessage, so it stays null until a device key has been chosen.
     */
    private var deviceGroup: String? = null

    override fun getDeviceName(): String {
        return deviceGroup.orEmpty()
    }

    override fun showDeviceDetails(
        deviceIp: String?,
        tagId: String?,
        fields: ArrayList<FormField>,
        color: Int
    ) {

        // Fields are checked in list order, and the first failing one shows its error and aborts,
        // so at most one field error appears per attempt. A missing required value is reported
        // before the field's own validity rule.
        for (field in fields) {
            if (field.isMissingRequiredValue()) {
                field.showRequiredError()
                return
            } else if (!field.isValid()) {
                field.showDependantFieldError()
                return
            }
        }

        // A null or empty IP passes without validation and is then left out of the request.
        if (!deviceIp.isNullOrEmpty() && !EmailValidator.isValidIp(deviceIp)) {
            view?.showSnackBar(R.string.invalid_ip)
            return
        }
        val request = AddSensorRequest()
        request.type = "Inverter"
        request.deviceGroup = deviceGroup
        request.data = deviceFieldsInteractor.mapByKey(fields) as HashMap<String, Any>

        // A tag the lookup marks as new is sent by name with createNewTag set, and an existing one
        // by its id. A null lookup result sends no tag.
        tagInteractor.findTagByName(tagId)?.let { sensorTag ->
            if (sensorTag.isNew()) {
                request.tag = sensorTag.name
                request.createNewTag = true
            } else {
                request.tag = sensorTag.id
            }
        }

        if (!deviceIp.isNullOrEmpty()) {
            request.ip = deviceIp
        }
        // Only the first field matched by the activity filter counts, and only when it has a
        // value, which must be an Int.
        val deviceActivitiesfields = fields.filter { ActivityDeviceFilter.INSTANCE.invoke(it) as Boolean }
        if (deviceActivitiesfields.isNotEmpty() && deviceActivitiesfields[0].value != null) {
            request.deviceActivity = deviceActivitiesfields[0].value as Int
        }

        // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six upper-case hex
        // digits, so 0xFF3366CC becomes #3366CC and 0xFF0000FF becomes #0000FF.
        val colorCode = String.format("#%06X", 0xFFFFFF and color)
        request.color = colorCode

        view?.showLoading()

        // Success caches the new sensor and dismisses the screen; failures go through PresenterErrorHandler.
        sensorsInteractor.registerSensor(request, {
            tagInteractor.clearTags()
            tagInteractor.fetchTags(null, PresenterErrorHandler(this))
            userInteractor.saveSensor(it as Sensor)
            view?.onDeviceColorChanged(Activity.RESULT_OK)
        }, PresenterErrorHandler(this))
    }

    override fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The base presenter is given the application context, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent)
    }

    override fun setTag(id: String?) {
        val desc = tagInteractor.getTagLabel(id).orEmpty()
        view?.showTag(desc)
    }

    override fun showPremiumFeatureDialog() {
        super.showPremiumFeatureDialog()
    }

    public override fun showMessage(deviceKey: String?) {
        deviceGroup = deviceKey
        // The translation is only for display; the raw key is what goes into the request.
        val translation = mMobileLocaleInteractor.translateUnit(deviceKey, getAppLang())
        view?.showDeviceName(translation)
        // When no config exists for the key, the IP field, instruction and form fields are left as
        // they were.
        deviceFieldsInteractor.lookupSensor(deviceKey)?.let { data ->
            val params = data.params
            // Missing params leave the IP field visible; only an explicit hideIpField hides it.
            if (params != null && params.hideIpField) {
                view?.hideInputField()
            } else {
                view?.showInputField()
            }
            val supportUrl = data.supportUrl
            // The link needs a real URL, rejecting null, empty and the literal text null, a
            // non-viewer user, and SOLAR or CKW as the current Oem; any other case hides it.
            if (supportUrl != null && supportUrl != "null" && supportUrl.isNotEmpty() &&
                preferenceHelper.getUserRole() != AppUserRole.VIEWER &&
                (Oem.SOLAR.isCurrent() || Oem.CKW.isCurrent())) {
                view?.showInstruction(supportUrl)
            } else {
                view?.hideInstruction()
            }

            val fields = deviceFieldsInteractor.extractNames(data)
            view?.showFields(fields as List<app.field.FormField>)
        }
    }
}
