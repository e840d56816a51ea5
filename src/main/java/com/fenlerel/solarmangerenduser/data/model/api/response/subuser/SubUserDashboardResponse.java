/*
 * Holds the sub-user dashboard payload as parsed by Gson and derives local models from it.
 * convertToRealtimeData pairs the car-charger sensors picked by convertToSensor with the readings
 * from the nested RawSensorDataSubUserApiResponse. convertToSensorWithData then copies each
 * matching reading onto those sensors by id. Personalization modes and the energy status are read
 * from their own JSON sections on demand. Nothing is cached, so each converter rebuilds its lists
 * from the parsed fields on every call.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.subuser;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceType;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceValueType;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserConsumption;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserProduction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SubUserDashboardResponse {
    @SerializedName("allUserSensors")
    private List<SensorAPIResponse> mSensors;

    @SerializedName("realTimeData")
    private RawSensorDataSubUserApiResponse mRawSensorData;

    @SerializedName("personalization")
    private HashMap<String, List<PersonalizationModeAPIResponse>> mPersonalization;

    @SerializedName("my_consumption")
    public SubUserConsumption consumption;

    @SerializedName("production")
    public SubUserProduction production;

    @SerializedName("building_obnofen")
    public HashMap<String, Object> buildingObnofen;

    @SerializedName("energy")
    public Map<String, String> energy;

    @SerializedName("my_obnofen")
    public HashMap<String, Object> myObnofen;

    /**
     * This field and isDefaultMessage have no SerializedName, so Gson binds them by field name.
     */
    public Long maintenanceMessageId;

    public boolean isDefaultMessage;

    public RealtimeData convertToRealtimeData() {
        RealtimeData rd = new RealtimeData();
        rd.setSensors(convertToSensor());
        if (mRawSensorData != null) {
            rd.setSensorData(mRawSensorData.convertToRealtimeSensorDataList());
        } else {
            rd.setSensorData(new ArrayList<>());
        }
        return rd;
    }

    /**
     * Returns only sensors whose id is listed in some sub-meter's car charger ids, in the order
     * those ids are gathered, and drops all other sensors. A duplicated id, or several sensors
     * sharing one id, yields repeated entries; for example, ids [a, a] give sensor a twice.
     */
    public List<Sensor> convertToSensor() {
        ArrayList<Sensor> sensorArray = new ArrayList<>(Collections.emptyList());

        if (mSensors != null) {

            // Collect the car charger ids referenced by the sub-meters
            ArrayList<String> carChargersIds = new ArrayList<>();
            for (SensorAPIResponse sensor : mSensors) {
                // The sensor type is compared case-sensitively with "sub-meter".
                if (sensor.getSensorType().equals("sub-meter")) {
                    carChargersIds.addAll(sensor.getCarChargerIds());
                }
            }

            for (String id : carChargersIds) {
                for (SensorAPIResponse sensor : mSensors) {
                    if (sensor.getId().equals(id)) {
                        sensorArray.add(sensor.convertToSensor());
                    }
                }
            }

        }

        return sensorArray;
    }

    public List<Sensor> convertToSensorWithData() {
        List<Sensor> sensorsWithData = new ArrayList<>();

        RealtimeData rd = convertToRealtimeData();
        List<Sensor> sensors = convertToSensor();

        // Every sensor is kept whether it matches a reading or not. When several readings share
        // its id, each is applied in turn and later ones overwrite earlier values.
        for (Sensor sensor : sensors) {
            for (RealtimeSensorData realtimeSensorData : rd.getSensorData()) {
                if (sensor.id().equals(realtimeSensorData.getId())) {
                    sensor.setSignal(realtimeSensorData.getSignal());
                    if (realtimeSensorData.getCurrentPower() != null) {
                        sensor.setCurrentPower(realtimeSensorData.getCurrentPower());
                    }
                    if (realtimeSensorData.getCurrentPercent() != -1) sensor.setCurrentPercent(realtimeSensorData.getCurrentPercent());
                    else sensor.setCurrentPercent(-1);
                    // SOC is applied first and water temperature after, so when both are present
                    // the sensor ends up with a TEMPERATURE type. For example, SOC 80 with temps
                    // [45.0] gives TEMPERATURE 45.0, taken from the first temperature.
                    if (realtimeSensorData.getSOC() != null) {
                        sensor.setDeviceType(
                                new DeviceType(realtimeSensorData.getSOC(), DeviceValueType.BATTERY)
                        );
                    }
                    if (!realtimeSensorData.getCurrentWaterTemp().isEmpty()) {
                        sensor.setDeviceType(
                                new DeviceType(realtimeSensorData.getCurrentWaterTemp().get(0), DeviceValueType.TEMPERATURE)
                        );
                    }
                    // A missing temporary power becomes -1; otherwise its intValue() is stored.
                    sensor.setTempCurrentPower(realtimeSensorData.getTempCurrentPower() != null ? realtimeSensorData.getTempCurrentPower().intValue() : -1);
                    sensor.setSoc(realtimeSensorData.getSoc());
                    sensor.setRemainingDistance(realtimeSensorData.getRemainingDistance());
                    sensor.setSwitchState(realtimeSensorData.getSwitchState());
                    sensor.setLastError(realtimeSensorData.getLastError());
                    sensor.setErrorCode(realtimeSensorData.getErrorCode());
                    sensor.setTemperatures(realtimeSensorData.getCurrentWaterTemp());
                    sensor.setDynamicData(realtimeSensorData.getDynamicFields());
                    sensor.setConsumedForLast24h(realtimeSensorData.getConsumedForLast24h());
                    sensor.setDischargedForLast24h(realtimeSensorData.getDischargedForLast24h());
                    sensor.setChargedForLast24h(realtimeSensorData.getChargedForLast24h());
                    sensor.setCurrentPowerBattery(realtimeSensorData.getCurrentPowerBattery());
                    sensor.setHomeAppliancesStatus(realtimeSensorData.getHomeAppliancesStatus());
                    sensor.setTimeRemaining(realtimeSensorData.getTimeRemaining());
                }
            }
            sensorsWithData.add(sensor);
        }
        return sensorsWithData;
    }

    /**
     * Reads only the carChargingModes entry. Objects.requireNonNull throws NullPointerException
     * when that key is absent, and mPersonalization itself must have been present in the JSON.
     */
    public List<IPersonalizationMode> convertToPersonalizationModes() {
        final ArrayList<IPersonalizationMode> list = new ArrayList<>();

        List<PersonalizationModeAPIResponse> modes = mPersonalization.get("carChargingModes");

        Objects.requireNonNull(modes).forEach((PersonalizationModeAPIResponse mode) -> {
            IPersonalizationMode personalizationMode = mode.convertToPersonalization();
            list.add(personalizationMode);
        });

        return list;
    }

    public enum EnergyStatus {
        EXCESS_ENERGY, NO_ENERGY, PARTIAL_ENERGY, UNKNOWN_STATUS;

        /**
         * Matches the server's lowercase keys exactly, so any other spelling gives UNKNOWN_STATUS.
         * Switching on a null String throws NullPointerException.
         */
        public static EnergyStatus getStatus(String string) {
            switch (string) {
                case "excess_energy":
                    return EXCESS_ENERGY;

                case "no_energy":
                    return NO_ENERGY;

                case "partial_energy":
                    return PARTIAL_ENERGY;

                default:
                    return UNKNOWN_STATUS;
            }
        }
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * SubUserDashboardResponse.
     */
    public class EnergyStatusInfo {
        public EnergyStatus energyStatus;
        public String stringValue;

        public EnergyStatusInfo(EnergyStatus energyStatus, String stringValue) {
            this.energyStatus = energyStatus;
            this.stringValue = stringValue;
        }

        public EnergyStatusInfo(String energyStatus, String stringValue) {
            this.energyStatus = EnergyStatus.getStatus(energyStatus);
            this.stringValue = stringValue;
        }
    }

    /**
     * Uses the first key of the energy map, in its iteration order, as the status and that key's
     * value as the text. For example, {"partial_energy": "3 kW"} gives PARTIAL_ENERGY with "3 kW",
     * and an unknown key still keeps its value. A null or empty map gives UNKNOWN_STATUS with an
     * empty string.
     */
    public EnergyStatusInfo convertToEnergyStatusInfo() {
        if (energy != null && !energy.keySet().isEmpty()) {
            String status = energy.keySet().toArray()[0].toString();
            return new EnergyStatusInfo(status, energy.get(status));
        }

        return new EnergyStatusInfo(EnergyStatus.UNKNOWN_STATUS, "");
    }

}
