/*
 * Builds a WidgetModel.AskomaModel for a water heater sensor, or returns null when the widget
 * should not be shown. createWidgetItem resolves the current mode name from
 * WaterHeaterSelectConfig and builds selectable modes with restriction-based disabling. It
 * classifies the sensor's temperatures into a code from 0 to 4, and that code decides whether a
 * widget is created. Only the normal path copies the status1 to status3 strings from dynamicData
 * onto the model.
 */
package app.widget.switches

import app.field.SelectableValue
import app.sensor.SensorWidgetData
import app.settings2.WidgetModel
import app.view.SensorTagView
import com.fenlerel.solarmangerenduser.data.model.AppLang
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions

class WidgetItemFactory(
    private val tagInteractor: SensorTagView
) {

    /**
     * Factory method to create a WidgetModel.AskomaModel for a given SensorWidgetData and configuration.
     * @param isHidden Whether this widget should be included if temperatures is missing.
     */
    fun createWidgetItem(
        sensor: SensorWidgetData,
        description: String,
        config: WaterHeaterSelectConfig?,
        curLang: AppLang,
        restrictedValues: Restrictions?,
        isHidden: Boolean
    ): WidgetModel.AskomaModel? {
        // The tag is null when the sensor has none. Otherwise SensorTagView supplies the label.
        val tag = sensor.tag()?.let { tagInteractor.getTagLabel(it) }

        // always derive the mode name from config
        val modeName = config?.values
            ?.lastOrNull { it.value == sensor.waterHeaterMode() }
            ?.let { modeValue ->
                modeValue.getName(curLang).takeIf { it.isNotEmpty() }
                    ?: modeValue.getName(AppLang.EN)
            }
            ?: ""

        // Wrapping the config lets this method use ConfigApiResponse's values and fieldKey for the
        // restriction lookup.
        val response = ConfigApiResponse(config)
        // Modes are not filtered here. A null values list gives an empty selectable list.
        val selectableValues = response.values?.map { modeValue ->
            val allowed = restrictedValues?.allowedModes
            // An absent or empty allowedModes map enables every mode. Otherwise the mode must
            // appear in the list for fieldKey. A missing list leaves the mode enabled.
            val enabled = if (allowed.isNullOrEmpty()) {
                true
            } else {
                restrictedValues?.allowedModes
                    ?.get(response.fieldKey)
                    ?.contains(modeValue.value) ?: true
            }
            SelectableValue(
                modeValue.value,
                modeValue.value,
                modeValue.getName(curLang),
                null,
                !enabled
            )
        }.orEmpty()

        // 0: no temperatures, 1: several temperatures, 2-4: range of the single temperature
        val hasNonZeroTemperature = sensor.temperatures?.let { temperatures ->
            when {
                // Any list with two or more readings gets code 1, whatever the values are.
                temperatures.size > 1 -> 1
                temperatures.size == 1 -> when {
                    // For a single reading, 30 gives 4, 70 gives 3 and 50 gives 2. The bounds 35
                    // and 65 are inclusive for 4 and 3.
                    temperatures[0] <= 35 -> 4
                    temperatures[0] >= 65 -> 3
                    else -> 2
                }
                else -> 0
            }
        } ?: 0
        // Without temperatures the widget is only created when isHidden is set
        if (hasNonZeroTemperature == 0) {
            // An empty or null temperature list still yields a widget with code 0 when isHidden is
            // true. On this path no status strings are copied.
            if (isHidden) {
                return WidgetModel.AskomaModel(
                    sensor.id(),
                    tag,
                    sensor.currentPower,
                    sensor.consumptionForLast24h,
                    sensor.isHeatModeAuto,
                    sensor.powerSettingsPercent,
                    sensor.temperatures,
                    hasNonZeroTemperature,
                    sensor.isWidgetHidden,
                    sensor.widgetSequenceNumber,
                    sensor.widgetSequenceNumberLandscape,
                    modeName,
                    sensor.waterHeaterMode(),
                    ArrayList(selectableValues),
                    config,
                    description,
                    sensor.widgetType,
                    sensor.type(),
                    sensor.widgetId()
                )
            } else {
                // The caller receives null and gets no widget for this sensor.
                return null
            }
        }

        return WidgetModel.AskomaModel(
            sensor.id(),
            tag,
            sensor.currentPower,
            sensor.consumptionForLast24h,
            sensor.isHeatModeAuto,
            sensor.powerSettingsPercent,
            sensor.temperatures,
            hasNonZeroTemperature,
            sensor.isWidgetHidden,
            sensor.widgetSequenceNumber,
            sensor.widgetSequenceNumberLandscape,
            modeName,
            sensor.waterHeaterMode(),
            ArrayList(selectableValues),
            config,
            description,
            sensor.widgetType,
            sensor.type(),
            sensor.widgetId()
        ).also { widget ->
            if (sensor.dynamicData.containsKey("status1") == true) {
                // Each present status entry must be a String for the cast to succeed. An absent
                // key leaves the model's field as it was.
                widget.status1 = sensor.dynamicData["status1"] as String
            }
            if (sensor.dynamicData.containsKey("status2") == true) {
                widget.status2 = sensor.dynamicData["status2"] as String
            }
            if (sensor.dynamicData.containsKey("status3") == true) {
                widget.status3 = sensor.dynamicData["status3"] as String
            }
        }
    }
}
