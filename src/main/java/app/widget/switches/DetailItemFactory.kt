/*
 * Turns one heat pump sensor reading and its mode configuration into a WidgetModel.HeatPumpModel
 * for display. createDetailItem reads the current mode value and heating adjustment from the
 * sensor, resolves the mode name, and builds one selectable entry per configured mode, marking an
 * entry disabled when restrictions exclude it. It then builds a list of HeatPumpField rows from
 * the sensor's dynamicData. Only the tag label comes from the injected SensorTagView, and the
 * factory keeps no state between calls.
 */
package app.widget.switches

import app.field.SelectableValue
import app.sensor.SensorWidgetData
import app.settings2.WidgetModel
import state.ViewInflater
import app.view.SensorTagView
import com.fenlerel.solarmangerenduser.data.model.AppLang
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpField
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpFieldsEnum
import java.text.DecimalFormat

class DetailItemFactory(
    private val tagInteractor: SensorTagView
) {
    fun createDetailItem(
        data: SensorWidgetData,
        heatPumpConfig: ConfigApiResponse,
        lang: AppLang,
        description: String,
        restrictedValues: Restrictions?,
        getAllValues: Boolean
    ): WidgetModel.HeatPumpModel {
        // The tag is null when the sensor has none, and SensorTagView is only asked for a label
        // when a tag exists.
        val tag = data.tag()?.let { tagInteractor.getTagLabel(it) }

        // The raw field may arrive as Double or Int. A Double is truncated toward zero, so 21.7
        // becomes 21. Any other type, or a missing field, leaves fieldValue null, which makes the
        // mode name empty.
        val fieldValue = data.getFieldFromData(heatPumpConfig.fieldKey)?.let {
            when (it) {
                is Double -> it.toInt()
                is Int    -> it
                else      -> null
            }
        }
        // The value stored under this key must be an Int or null for the cast to succeed. A
        // missing key gives null.
        val adjustment = if (data.dynamicData.containsKey("heatingAdjustment")) {
            data.dynamicData["heatingAdjustment"] as Int?
        } else {
            null
        }

        // always derive the mode name
        val selectedMode = fieldValue?.let { modeVal ->
            heatPumpConfig.values
                .lastOrNull { it.value == modeVal }
                ?.let { config -> config.getName(lang).takeIf { it.isNotEmpty() } ?: config.getName(AppLang.EN) }
        }.orEmpty()

        // Builds one entry per configured mode in config order. Entries that become null are
        // dropped by mapNotNull.
        val selectables = heatPumpConfig.values.mapNotNull { config ->
            val allowed = restrictedValues?.allowedModes
            // An absent or empty allowedModes map enables every mode. Otherwise the list for this
            // fieldKey decides. A missing list also enables the mode. For example, with allowed
            // values [1, 3], mode 2 is disabled and mode 3 is enabled.
            val enabled = if (allowed.isNullOrEmpty()) {
                    true
                } else {
                restrictedValues?.allowedModes
                    ?.get(heatPumpConfig.fieldKey)
                    ?.contains(config.value) ?: true
            }

            // When getAllValues is true, every mode is kept, including value 6. When it is false,
            // value 6 is kept only while the THERMONDO OEM flag is current.
            if (getAllValues) {
                // Return all values if getAllValues is true
                SelectableValue(
                    config.value,
                    config.value,
                    config.getName(lang),
                    null,
                    !enabled
                )
            } else {
                // Filter rule: Exclude mode 6 for non Thermondo OEM
                if (config.value == 6 && !Oem.THERMONDO.isCurrent) {
                    // This null is removed by mapNotNull, so mode 6 never reaches the list on this
                    // path.
                    null
                } else {
                    // The mode value fills both of the first two arguments. The enabled flag is
                    // passed inverted.
                    SelectableValue(
                        config.value,
                        config.value,
                        config.getName(lang),
                        null,
                        !enabled
                    )
                }
            }
        }
        
        val id = data.id()
        val sensorType = data.type()

        // 1) Prepare a list of fields, with either default or overridden display text
        val dynamicData = data.dynamicData
        // Rows keep insertion order: the operation state row first, when present, then the enum
        // fields in declaration order.
        val dynamicFields: MutableList<HeatPumpField> = mutableListOf()

        // Handle currentOperationState as a special dynamic field first
        if (dynamicData.containsKey("currentOperationState")) {
            // The value must be an Int or null. A null or zero state adds no row.
            val operationState = dynamicData["currentOperationState"] as Int?
            if (operationState != null && operationState != 0) {
                dynamicFields.add(
                    HeatPumpField(
                        R.string.heat_pump_operation_mode,
                        null,
                        ViewInflater.getStateTextRes(ViewInflater.stateIndex(operationState)),
                        null,
                        null,
                        ViewInflater.getStateTextRes(ViewInflater.stateIndex(operationState)),
                        null
                    )
                )
            }
        }

        // Loop over each HeatPumpFieldsEnum entry and read from the dynamicData map
        HeatPumpFieldsEnum.values().forEach { heatPumpField ->
            if (heatPumpField.oem == "helion" || heatPumpField.oem == "all") {
                // LAST_ERROR and SILENT_MODE get null display text, but their rows are still added
                // with their raw value.
                val displayText: String? = when (heatPumpField) {
                    HeatPumpFieldsEnum.LAST_ERROR,
                    HeatPumpFieldsEnum.SILENT_MODE -> null // Do not show date for these fields
                    HeatPumpFieldsEnum.ENERGY_TODAY -> {
                        // ENERGY_TODAY prints the stored value unformatted, followed by the unit.
                        dynamicData[heatPumpField.backendKey].let { "$it ${heatPumpField.unit}" }
                    }
                    else -> {
                        // The number pattern depends on the OEM flag and the field. It only caps
                        // decimals, because the settings below force at least one fraction digit.
                        val format = if (Oem.THERMONDO.isCurrent) {
                            when (heatPumpField) {
                                HeatPumpFieldsEnum.SAVINGS_CO2 -> "##.#"
                                HeatPumpFieldsEnum.SAVINGS_HEATING -> "##.##"
                                HeatPumpFieldsEnum.CURRENT_POWER -> "##.#"
                                else -> "##"
                            }
                        } else {
                            when (heatPumpField) {
                                HeatPumpFieldsEnum.ON_TIME_TODAY -> "##.##"
                                else -> "##.#"
                            }
                        }
                        // DecimalFormat.format accepts only Number values, so the entries read
                        // here must be numeric. The decimal separator follows the default locale.
                        val value = dynamicData[heatPumpField.backendKey]?.let {
                            DecimalFormat(format).apply {
                                isDecimalSeparatorAlwaysShown = true
                                // A minimum of 1 also lifts the maximum for "##". Under that
                                // pattern, 5 shows as "5.0" and 3.456 as "3.5". Under "##.##",
                                // 3.456 shows as "3.46".
                                minimumFractionDigits = 1
                            }.format(it)
                        }
                        "$value ${heatPumpField.unit}"
                    }
                }

                // Every enum field with a matching oem tag adds a row, even when dynamicData lacks
                // its key. In that case rawValue is null.
                dynamicFields.add(
                    HeatPumpField(
                        nameRes = heatPumpField.titleRes,
                        value = displayText,
                        key = heatPumpField.backendKey,
                        rawValue = dynamicData[heatPumpField.backendKey]?.toString(),
                        unit = heatPumpField.unit
                    )
                )
            }
        }

        val hidden = data.isWidgetHidden
        val seq1   = data.widgetSequenceNumber
        val seq2   = data.widgetSequenceNumberLandscape
        val wtype  = data.widgetType
        val stype  = data.type()
        val wid    = data.widgetId()

        // Both lists are copied into new ArrayLists, so later changes to the local lists do not
        // affect the model.
        return WidgetModel.HeatPumpModel(
            id,
            tag,
            sensorType,
            fieldValue,
            selectedMode,
            adjustment,
            ArrayList(dynamicFields),
            heatPumpConfig,
            lang,
            ArrayList(selectables),
            restrictedValues?.isNightDropRestricted,
            hidden,
            seq1,
            seq2,
            description,
            wtype,
            stype,
            wid
        )
    }
}
