package converters;

import com.fenlerel.solarmangerenduser.data.model.local.DeviceType;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceValueType;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.UserWidget;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData;

import java.util.ArrayList;
import java.util.HashMap;

import app.sensor.SensorWidgetData;

/**
 * Turns the realtime payload into the dashboard's widget entries, one per user widget. A widget
 * bound to a sensor carries a copy of that sensor with its live readings applied; the other
 * widgets (power flow, charts, prediction, prices) carry only their type and layout. A widget
 * whose sensor is no longer in the payload is left out.
 */
public final class SensorMapper {

    private SensorMapper() {
    }

    public static ArrayList<SensorWidgetData> getSensors(RealtimeData data) {
        ArrayList<SensorWidgetData> entries = new ArrayList<>();
        for (UserWidget widget : data.getWidgets()) {
            String sensorId = widget.getSensorId();
            if (sensorId == null) {
                entries.add(new Sensor(widget));
                continue;
            }
            Sensor sensor = null;
            for (Sensor candidate : data.getSensors()) {
                if (sensorId.equals(candidate.id())) {
                    sensor = candidate;
                }
            }
            if (sensor == null) {
                continue;
            }
            Sensor entry = new Sensor(sensor);
            entry.setWidgetId(widget.getId());
            entry.setWidgetType(widget.getType());
            entry.setIsWidgetHidden(Boolean.TRUE.equals(widget.getIsWidgetHidden()));
            entry.setWidgetSequenceNumber(widget.getWidgetSequenceNumber() != null ? widget.getWidgetSequenceNumber() : 0);
            entry.setWidgetSequenceNumberLandscape(widget.getWidgetSequenceNumberLandscape() != null ? widget.getWidgetSequenceNumberLandscape() : 0);
            for (RealtimeSensorData live : data.getSensorData()) {
                if (sensorId.equals(live.getId())) {
                    applyLiveData(entry, live);
                }
            }
            entries.add(entry);
        }
        return entries;
    }

    /**
     * A copy of a sensor's data map, used as the parameters of a settings request, so the request
     * can be changed without touching the sensor. Whole numbers, which the JSON data holds as
     * doubles, become ints: the settings screens read modes and limits as ints.
     */
    public static HashMap<String, Object> toParameterMap(HashMap<String, Object> data) {
        HashMap<String, Object> params = new HashMap<>(data);
        for (java.util.Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof Double && (Double) entry.getValue() % 1 == 0) {
                entry.setValue(((Double) entry.getValue()).intValue());
            }
        }
        return params;
    }

    private static void applyLiveData(Sensor sensor, RealtimeSensorData live) {
        sensor.setSignal(live.getSignal());
        if (live.getCurrentPower() != null) {
            sensor.setCurrentPower(live.getCurrentPower());
        }
        sensor.setCurrentPercent(live.getCurrentPercent());
        if (live.getSOC() != null) {
            sensor.setDeviceType(new DeviceType(live.getSOC(), DeviceValueType.BATTERY));
        }
        if (live.getCurrentWaterTemp() != null && !live.getCurrentWaterTemp().isEmpty()) {
            sensor.setDeviceType(new DeviceType(live.getCurrentWaterTemp().get(0), DeviceValueType.TEMPERATURE));
        }
        sensor.setTempCurrentPower(live.getTempCurrentPower() != null ? live.getTempCurrentPower().intValue() : -1);
        sensor.setSoc(live.getSoc());
        sensor.setRemainingDistance(live.getRemainingDistance());
        sensor.setSwitchState(live.getSwitchState());
        sensor.setLastError(live.getLastError());
        sensor.setErrorCode(live.getErrorCode());
        sensor.setTemperatures(live.getCurrentWaterTemp());
        sensor.setDynamicData(live.getDynamicFields());
        sensor.setConsumedForLast24h(live.getConsumedForLast24h());
        sensor.setDischargedForLast24h(live.getDischargedForLast24h());
        sensor.setChargedForLast24h(live.getChargedForLast24h());
        sensor.setCurrentPowerBattery(live.getCurrentPowerBattery());
        sensor.setHomeAppliancesStatus(live.getHomeAppliancesStatus());
        sensor.setTimeRemaining(live.getTimeRemaining());
    }
}
