/*
 * Parses one select-type form field from its JSON definition: a general option list from "values",
 * optional option lists per device type from "switchMode", and localized hint and validation error
 * text. Each section is read in its own try block, so a missing or malformed section leaves only
 * that part empty. Per-device-type options are marked disabled when the settings hold a list of
 * allowed indices that leaves them out. Lookups then map between stored values and display names
 * in the field's language, and the getters build SelectableValue rows.
 */
package app.field

import com.fenlerel.solarmangerenduser.data.model.AppLang
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants
import com.fenlerel.solarmangerenduser.data.model.LangVariant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

//{"name":"Car type","type":"select","className":"pure-u-1 pure-u-md-4-5","required":false,"most_commonly_used_key":"last_car_type",
//        "name_for_install_report_key":"last_car_type",
//        "values":
//    [{"value":0,"name":
//    {"en":"Electric Car",
//            "de":"Electric Car",
//            "fr":"Electric Car",
//            "it":"Electric Car"}},
//    {"value":1,"name":
//    {"en":"Hybrid Car",
//            "de":"Hybrid Car",
//            "fr":"Hybrid Car",
//            "it":"Hybrid Car"}},
//    {"value":2,"name":
//    {"en":"Fuel Car",
//            "de":"Fuel Car",
//            "fr":"Fuel Car",
//            "it":"Fuel Car"}}]}
class SelectField : FormField {
    /**
     * General options in JSON order; the copy constructor hands this same list instance to the
     * copy.
     */
    @JvmField var options: MutableList<OptionItem> = ArrayList()
    /**
     * Keyed by each device type string under "switchMode"; a type with no entry falls back to
     * options in getOptionsForDeviceType.
     */
    @JvmField val optionsByDeviceType: HashMap<String, List<OptionItem>>

    /**
     * settings maps a charging mode key to the allowed option indices; null settings leaves every
     * per-device-type option enabled.
     */
    constructor(`object`: JSONObject, aMostCommonlyUsedKey: String, lang: AppLang, settings: Map<String, List<Int>>?) : super(`object`, aMostCommonlyUsedKey, lang) {
        hint = LangVariant()
        optionsByDeviceType = HashMap()
        try {
            val jsonOptions = `object`.getJSONArray("values")
            // If one element fails, the catch ends the whole loop, so items read before it stay in
            // options and the rest are dropped.
            for (i in 0 until jsonOptions.length()) {
                val jsonObject = jsonOptions.getJSONObject(i)
                val optionItem = OptionItem(jsonObject)
                this.options.add(optionItem)
            }
        } catch (e: JSONException) {
        }
        try {
            val jsonOptionsPerDeviceType = `object`.getJSONObject("switchMode")
            // A JSONException for one device type ends this loop, so that type and any keys after
            // it get no entry in optionsByDeviceType.
            val it = jsonOptionsPerDeviceType.keys()
            while (it.hasNext()) {
                val optionsList = ArrayList<OptionItem>()
                val deviceType = it.next()


                val jsonSpecificOptions = jsonOptionsPerDeviceType.getJSONArray(deviceType)
                for (i in 0 until jsonSpecificOptions.length())
                {
                    val option=OptionItem(jsonSpecificOptions.getJSONObject(i))
                    optionsList.add(option)

                }
                var allowedValues: List<Int>? = null

                // Car chargers, bidirectional V2X chargers and V2X chargers all use the car
                // charger's charging mode key; device types not listed here keep allowedValues
                // null.
                if (deviceType == DeviceTypeConstants.CAR_CHARGER.getType() ||
                    deviceType == DeviceTypeConstants.BI_DIRECTIONAL_V2X_CHARGER.getType() ||
                    deviceType == DeviceTypeConstants.V2X_CHARGER.getType())
                {
                    allowedValues = settings?.get(DeviceTypeConstants.CAR_CHARGER.getChargingModeKey())
                }
                else if (deviceType == DeviceTypeConstants.WATER_HEATER.getType())
                {
                    allowedValues = settings?.get(DeviceTypeConstants.WATER_HEATER.getChargingModeKey())
                }
                else if (deviceType == DeviceTypeConstants.HOME_APPLIANCES.getType())
                {
                    allowedValues = settings?.get(DeviceTypeConstants.HOME_APPLIANCES.getChargingModeKey())
                }
                else if (deviceType == DeviceTypeConstants.HEAT_PUMP.getType())
                {
                    allowedValues = settings?.get(DeviceTypeConstants.HEAT_PUMP.getChargingModeKey())
                }
                else if (deviceType == DeviceTypeConstants.SMART_PLUG.getType())
                {
                    allowedValues = settings?.get(DeviceTypeConstants.SMART_PLUG.getChargingModeKey())
                }

                // Allowed values are matched against option.index, not value; e.g. allowed [0, 2]
                // disables an option with index 1. A null or empty list disables nothing.
                if (allowedValues != null && allowedValues.isNotEmpty()) {
                    for (option in optionsList) {
                        if (!allowedValues.contains(option.index)) {
                            option.disabled=true
                        }
                    }
                }

                optionsByDeviceType[deviceType]=optionsList
            }
        } catch (e: JSONException) {
        }
        try {
            val hintObj = `object`.getJSONObject("hint")
            hint.parseValues(hintObj)
        } catch (e: JSONException) {
        }

        try {
            //{"error":{"en":"This is not a valid value.","de":"","fr":"","it":""}}},
            val validationObj = `object`.getJSONObject("validate")
            //only error messages are read here
            val errorObj = validationObj.getJSONObject("error")
            validation.variants.parseValues(errorObj)
        } catch (e: JSONException) {
        }
    }

    /**
     * The copy shares the option list, the per-device-type map, hint and validation with the
     * source, so a change made through one is seen by the other.
     */
    constructor(copyFrom: SelectField) : super(copyFrom) {
        this.options = copyFrom.options
        this.optionsByDeviceType = copyFrom.optionsByDeviceType
        this.hint = copyFrom.hint
        this.validation = copyFrom.validation
    }
    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves only that
     * property at its default.
     */
    inner class OptionItem(`object`: JSONObject) {

        @JvmField var value: Any? = null
        @JvmField var name: LangVariant? = null
        @JvmField var index = 0
        @JvmField var disabled=false


        init {
            try {
                //handle Int and Boolean
                if (`object`.get("value") is Int) {
                    value = `object`.getInt("value")
                } else if (`object`.get("value") is Boolean) {
                    value = `object`.getBoolean("value")
                } else {
                    value = `object`.getString("value")
                }
            } catch (e: JSONException) {
            }

            try {
                val nameObj = `object`.getJSONObject("name")
                name = LangVariant()
                name!!.parseValues(nameObj)
            } catch (e: JSONException) {
            }

            try {
                // A missing index stays 0, so such options are kept enabled whenever the allowed
                // list contains 0.
                index = `object`.getInt("index")
            } catch (e: JSONException) {
            }
        }


        /**
         * Non-Int values give 0; e.g. Boolean true and the string "3" both yield 0.
         */
        val intValue: Int
            get() = if (value is Int) value as Int else 0

    }

    /**
     * Matches on each value's toString, so Int 2 matches "2" and Boolean true matches "true"; a
     * match without a name is skipped and the scan goes on. Returns "" when no named option
     * matches or its description is null.
     */
    fun getDescriptionForValue(value: String): String {
        var name: LangVariant? = null
        for (item in options) {
            if (item.value.toString() == value) {
                name = item.name
                if (name != null) {
                    break
                }
            }
        }

        if (name != null) {
            val desc = name.getDescriptionForAllLanguages(this.lang)
            if (desc != null) {
                return desc
            }
        }

        return ""
    }

    fun getValueForDescription(description: String): Any? {


        // Returns the value of the first option whose description in this.lang equals the
        // argument, or null when none does.
        for (item in options) {
            if (item.name?.getDescriptionForAllLanguages(this.lang) == description) {
                return item.value
            }
        }

        return null
    }

    fun getOptionsForDeviceType(deviceType: String): ArrayList<SelectableValue> {
        val options = ArrayList<SelectableValue>()
        val optionsForDeviceType = this.optionsByDeviceType[deviceType]

        // A device type with no list, or an empty one, gets the general options instead.
        if (optionsForDeviceType==null || optionsForDeviceType.isEmpty()) {
            return this.getOptions()
        }

        for (item in optionsForDeviceType) {


            // A missing name or a null description becomes an empty label, and the disabled flag
            // set in the constructor is passed along.
            options.add(
                SelectableValue(
                    item.intValue,
                    item.index,
                    if (item.name != null) item.name!!.getDescriptionForAllLanguages(this.lang) ?: "" else "",
                    null, item.disabled
                )
            )
        }


        return options
    }

    fun getOptions(): ArrayList<SelectableValue> {
        val options = ArrayList<SelectableValue>()


        for (item in this.options) {
            options.add(
                SelectableValue(
                    item.intValue,
                    item.index,
                    if (item.name != null) item.name!!.getDescriptionForAllLanguages(this.lang) ?: "" else "",
                    null, item.disabled
                )
            )
        }

        return options
    }

    /**
     * Options with no name or a null description are skipped, so positions here may not line up
     * with positions in options.
     */
    val descriptions: ArrayList<String>
        get() {
            val descriptions = ArrayList<String>()

            for (item in this.options) {
                if (item.name != null) {
                    val desc = item.name!!.getDescriptionForAllLanguages(this.lang)
                    if (desc != null) {
                        descriptions.add(desc)
                    }
                }
            }

            return descriptions
        }

}
