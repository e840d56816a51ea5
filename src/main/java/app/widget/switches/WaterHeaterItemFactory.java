/*
 * Turns a water heater's sensor data into a WidgetModel.WaterHeaterModel, using its optional
 * setting config, select config and restrictions. It takes the first temperature reading and falls
 * back to a range control when the setting config gives no type. It resolves the current mode's
 * name in the app language, falling back to English, and turns the reading count into a small size
 * code. It also builds the list of selectable modes, flagging those the restrictions do not allow.
 * Everything then goes into one positional constructor call.
 */
package app.widget.switches;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ValuesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import app.field.SelectableValue;
import app.settings2.WidgetModel;
import app.sensor.SensorWidgetData;
import app.view.SensorTagView;

import java.util.ArrayList;

public final class WaterHeaterItemFactory {

    public final SensorTagView tagInteractor;

    public WaterHeaterItemFactory(SensorTagView tagInteractor) {
        this.tagInteractor = tagInteractor;
    }

    public final WidgetModel.WaterHeaterModel createWaterHeaterItem(SensorWidgetData waterHeater, WaterHeaterSettingConfig config, AppLang appLang, String energyManagerId, WaterHeaterSelectConfig selectConfig, Restrictions restrictions) {
        // Stays 0 when the list is null or empty, so the model gets 0 instead of an index error.
        double temperature = 0;
        if (waterHeater.getTemperatures() != null && waterHeater.getTemperatures().size() != 0) {
            temperature = waterHeater.getTemperatures().get(0);
        }

        String tag = waterHeater.tag() != null ? tagInteractor.getTagLabel(waterHeater.tag()) : null;
        // Defaults kept when config or its type is null: a "range" widget, no values, no field to
        // write, and data in percent.
        String widgetType = "range";
        ArrayList<Integer> values = null;
        String fieldToWrite = null;
        boolean isDataInPercent = true;
        // A config whose type is null is ignored as a whole, even if its other fields are set.
        if (config != null && config.getType() != null) {
            widgetType = config.getType();
            fieldToWrite = config.getFieldToWrite();
            values = config.getValues();
            isDataInPercent = config.isDataInPercent();
        }
        // Stays empty when selectConfig is null or no value matches the current mode.
        String waterHeaterModeName = "";

        if (selectConfig != null) {
            // There is no break, so if several values match the mode the last match supplies the
            // name.
            for (ValuesApiResponse value : selectConfig.getValues()) {
                if (value.getValue() == waterHeater.waterHeaterMode()) {
                    waterHeaterModeName = value.getName(appLang);
                    // An empty name in the app language is replaced by the English name. The mode
                    // list below does not apply this fallback.
                    if (waterHeaterModeName.isEmpty()) {
                        waterHeaterModeName = value.getName(AppLang.EN);
                    }
                }
            }
        }

        // Maps the reading count inversely: 4 readings give 1, 3 give 2 and 2 give 3. Any other
        // count, including 0, 1 or more than 4, gives 4, and a null list leaves 0.
        int temperaturesSize = 0;
        if (waterHeater.getTemperatures() != null) {
            if (waterHeater.getTemperatures().size() == 4) {
                temperaturesSize = 1;
            } else if (waterHeater.getTemperatures().size() == 3) {
                temperaturesSize = 2;
            } else if (waterHeater.getTemperatures().size() == 2) {
                temperaturesSize = 3;
            } else {
                temperaturesSize = 4;
            }
        }

        // Wraps selectConfig so its values and field key can be read. The null check on the next
        // line skips the loop when the wrapper has no values.
        ConfigApiResponse configApiResponse = new ConfigApiResponse(selectConfig);
        ArrayList<SelectableValue> modes = new ArrayList<>();
        if (configApiResponse.getValues() != null) {
            for (ValuesApiResponse value : configApiResponse.getValues()) {
                // A mode is allowed when there are no restrictions, no allowed-modes map, or no
                // entry for this field key, so only a present entry limits the choice. Example: an
                // entry of [1, 2] flags value 3.
                boolean allowed = restrictions == null || restrictions.getAllowedModes() == null ||
                        restrictions.getAllowedModes().get(configApiResponse.getFieldKey()) == null ||
                        restrictions.getAllowedModes().get(configApiResponse.getFieldKey()).contains(value.getValue());
                // The mode's value is passed twice, and the name comes from the app language only.
                // !allowed marks modes outside the allowed set.
                modes.add(new SelectableValue(value.getValue(), value.getValue(), value.getName(appLang), null, !allowed, 8));
            }
        }

        // Arguments are positional and must match the WaterHeaterModel constructor order. When
        // selectConfig or its type is null, the type passed is "Heater".
        return new WidgetModel.WaterHeaterModel(
                waterHeater.id(),
                tag,
                waterHeater.getCurrentPower(),
                waterHeater.getConsumptionForLast24h(),
                temperature,
                waterHeater.getCurrentPercentOn(),
                widgetType,
                config,
                appLang,
                values,
                fieldToWrite,
                waterHeater.getCurrentPercent(),
                isDataInPercent,
                waterHeater.isWidgetHidden(),
                waterHeater.getWidgetSequenceNumber(),
                waterHeater.getWidgetSequenceNumberLandscape(),
                100,
                waterHeater.getTemperatures(),
                temperaturesSize,
                selectConfig,
                new WidgetModel.WaterHeaterMode(waterHeater.waterHeaterMode(), waterHeaterModeName),
                selectConfig != null && selectConfig.getType() != null ? selectConfig.getType() : "Heater",
                modes,
                energyManagerId,
                waterHeater.getWidgetType(),
                waterHeater.type(),
                waterHeater.widgetId()
        );
    }
}
