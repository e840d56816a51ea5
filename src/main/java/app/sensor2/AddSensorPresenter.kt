/*
 * Drives the add-smart-meter screen: onServerSelected stores the chosen device group and sets up
 * the view from that group's sensor config, and saveSmartMeter validates the form fields, builds
 * an AddSensorRequest and submits it. onServerSelected has to run first, because saveSmartMeter
 * sends the stored deviceGroup, which stays null until then. Tag selection and instruction links
 * are passed on to the view or to an external viewer.
 */
package app.sensor2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import app.adddevice.HomeConnectPredicate
import app.base.BasePresenter
import app.base.PresenterErrorHandler
import app.callbacks3.TaskCallback
import app.widget2.FormField
import app.prefs.AppPreferences
import app.view.ApiView
import app.view.EnergyView
import app.view.SensorConfigRepository
import app.view.SensorTagView
import app.view.UserView
import java.util.stream.Collectors
import javax.inject.Inject

class AddSensorPresenter @Inject
internal constructor(@ApplicationContext context: Context,
                     preferencesHelper: AppPreferences,
                     private val sensorsInteractor: ApiView,
                     private val deviceFieldsInteractor: SensorConfigRepository,
                     val userInteractor: UserView,
                     val tagInteractor: SensorTagView,
                     private val mobileLocaleInteractor: EnergyView) : BasePresenter<AddSmartMeterView>(context, preferencesHelper, userInteractor), AddSmartMeterPresenter {
    // Set only by onServerSelected.
    private var deviceGroup: String? = null


    // Returns the selected device group, not an IP address.
    override fun getDeviceIp(): String? {
        return deviceGroup
    }

    override fun saveSmartMeter(ip: String?, tagKey: String?, formFields: ArrayList<FormField>, color: Int) {
        // Fields are checked in order and saving stops at the first failure, so only that field
        // shows its error.
        for (formField in formFields) {
            if (formField.isMissingRequiredValue) {
                formField.showRequiredError()
                return
            }

            if (!formField.isValid) {
                formField.showDependantFieldError()
                return
            }

        }

        val request = AddSensorRequest()
        request.deviceGroup = deviceGroup
        request.type = "Smart Meter"
        // The cast assumes mapByKey yields a HashMap; any other map type throws here.
        request.data = deviceFieldsInteractor.mapByKey(formFields) as HashMap<String, Any>

        val tag = tagInteractor.findTagByName(tagKey)
        if (tag != null) {
            // A tag that is not yet on the server is sent by name with createNewTag set, and an
            // existing one is sent by id. If no tag is found for the key, no tag is sent.
            if (tag.isNew) {
                request.tag = tag.name
                request.createNewTag = true
            } else {
                request.tag = tag.id
            }
        }

        if (ip != null && ip.isNotEmpty()) {
            request.ip = ip
        }

        // Only the first field the predicate accepts is used, and its non-null value must be an
        // Int or the cast throws.
        val deviceActivityFields = formFields.stream()
            .filter(HomeConnectPredicate(1, DeviceActivityFilter.INSTANCE)).collect(Collectors.toList())
        if (!deviceActivityFields.isEmpty()) {
            if (deviceActivityFields[0].value!=null)
                request.deviceActivity = deviceActivityFields[0].value as Int
        }

        // Keeps the low 24 bits as six hex digits and drops alpha, e.g. 0xFF3366CC becomes
        // "#3366CC".
        request.color = String.format("#%06X", 0xFFFFFF and color)

        view?.showLoading()
        sensorsInteractor.submitNewSensor(request, TaskCallback(5, this), PresenterErrorHandler(this))
    }

    override fun openLink(link: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The presenter is built with an application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onTagSelected(tagKey: String?) {
        val tagName = tagInteractor.getTagLabel(tagKey) ?: ""
        view?.showTag(tagName)
    }

    override fun showPremiumFeatureDialog() {
        super.showPremiumFeatureDialog()
    }

    override fun onServerSelected(item: String?) {
        this.deviceGroup = item

        //translate for the app language and show
        val translatedUnit = mobileLocaleInteractor.translateUnit(item, appLang)
        view?.showMessage(translatedUnit)

        val deviceConfig = deviceFieldsInteractor.lookupSensor(item)

        // The early return leaves the input field, instruction link and fields as they were
        // before.
        if (deviceConfig == null) {
            //missing device config
            return
        }

        val params = deviceConfig.params
        // The input field is hidden only when params exist and set hideIpField.
        if (params != null) {
            if (params.hideIpField) {
                view?.hideInputField()
            } else {
                view?.showInputField()
            }
        } else {
            view?.showInputField()
        }


        val linkToInstructions = deviceConfig.supportUrl
        // The literal string "null" counts as no link. A link is shown only to users who are not
        // viewers and only under the two Oem values checked; in every other case it is hidden.
        if (linkToInstructions != null && linkToInstructions != "null" && linkToInstructions != "") {
            if (!userInteractor.getUser().isViewer && (Oem.SOLAR.isCurrent() || Oem.CKW.isCurrent())) {
                view?.showInstructionLink(linkToInstructions)
            } else {
                view?.hideInstructionLink()
            }
        } else {
            view?.hideInstructionLink()
        }

        val fields = deviceFieldsInteractor.extractNames(deviceConfig)
        view?.showFields(fields as List<app.field.FormField>)
    }
}
