/*
 * Turns a sensor pre-settings API response into three lookup tables, one per sensor family. Each
 * table maps a sensor index to that sensor's pre-settings and validations. The constructor fills
 * the three tables from the response's three lists, and getSensorsPreSettings then picks a table
 * by a sensor type string.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiResponse;

import java.util.HashMap;

public class SensorsPreSettings {

    /**
     * Filled from getSensorPreSettingsApiModels; this is the table returned for the "ctaType" key.
     */
    private HashMap<Integer, SensorPreSettingValuesApiModel> sensorsPreSettingsCtaAeroheat = new HashMap<>();
    private HashMap<Integer, SensorPreSettingValuesApiModel> sensorsPreSettingsCtaRtu = new HashMap<>();
    private HashMap<Integer, SensorPreSettingValuesApiModel> sensorsPreSettingsCtaCarel = new HashMap<>();

    public SensorsPreSettings(SensorPreSettingsApiResponse sensorPreSettingsApiResponse) {
        // Each entry gets its own values object holding its preSettings and validations. If two
        // entries share an index, the later one replaces the earlier, because put overwrites.
        for (SensorPreSettingsApiModel s : sensorPreSettingsApiResponse.getSensorPreSettingsApiModels()) {
            SensorPreSettingValuesApiModel sensorPreSettingValuesApiModel = new SensorPreSettingValuesApiModel();
            sensorPreSettingValuesApiModel.setPreSettings(s.preSettings);
            sensorPreSettingValuesApiModel.setValidations(s.getValidations());
            sensorsPreSettingsCtaAeroheat.put(s.index, sensorPreSettingValuesApiModel);
        }
        for (SensorPreSettingsApiModel s : sensorPreSettingsApiResponse.getSensorRTUPreSettingsApiModels()) {
            SensorPreSettingValuesApiModel sensorPreSettingValuesApiModel = new SensorPreSettingValuesApiModel();
            sensorPreSettingValuesApiModel.setPreSettings(s.preSettings);
            sensorPreSettingValuesApiModel.setValidations(s.getValidations());
            sensorsPreSettingsCtaRtu.put(s.index, sensorPreSettingValuesApiModel);
        }

        for (SensorPreSettingsApiModel s : sensorPreSettingsApiResponse.getSensorCarelPreSettingsApiModels()) {
            SensorPreSettingValuesApiModel sensorPreSettingValuesApiModel = new SensorPreSettingValuesApiModel();
            sensorPreSettingValuesApiModel.setPreSettings(s.preSettings);
            sensorPreSettingValuesApiModel.setValidations(s.getValidations());
            sensorsPreSettingsCtaCarel.put(s.index, sensorPreSettingValuesApiModel);
        }
    }

    /**
     * Maps "ctaType", "ctaTypeRTU" and "ctaTypeCarel" to the stored tables and returns them live,
     * so a caller's changes show up in later calls. Any other string yields a fresh empty map that
     * is not kept. A null string makes the switch throw NullPointerException.
     */
    public HashMap<Integer, SensorPreSettingValuesApiModel> getSensorsPreSettings(String sensorType) {
        switch (sensorType) {
            case "ctaType":
                return getSensorsPreSettingsCtaAeroheat();
            case "ctaTypeRTU":
                return getSensorsPreSettingsCtaRtu();
            case "ctaTypeCarel":
                return getSensorsPreSettingsCtaCarel();
            default:
                return new HashMap<>();
        }
    }

    public HashMap<Integer, SensorPreSettingValuesApiModel> getSensorsPreSettingsCtaAeroheat() {
        return sensorsPreSettingsCtaAeroheat;
    }

    public HashMap<Integer, SensorPreSettingValuesApiModel> getSensorsPreSettingsCtaCarel() {
        return sensorsPreSettingsCtaCarel;
    }

    public HashMap<Integer, SensorPreSettingValuesApiModel> getSensorsPreSettingsCtaRtu() {
        return sensorsPreSettingsCtaRtu;
    }


}
