/*
 * Contract for a gateway that owns a list of ISensor objects. It reports connection and error
 * state, and it lets callers replace the whole list, add a sensor, or update and delete one by its
 * id. It can also filter the list by a type string. Besides the sensors, it exposes car-charger
 * widget data, looked up as a list or by id, along with the time zone and software version
 * strings.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import java.util.List;

import app.sensor.SensorWidgetData;

public interface IGateway {

    boolean isConnected();

    boolean hasErrors();

    String getId();

    String getSmId();

    void updateUserSensors(List<ISensor> gateways);

    List<ISensor> sensors();

    ISensor getSensorById(String sensorId);

    void updateSensor(ISensor sensor);

    /**
     * These overloads differ only in the request type: one takes a car request and the other a
     * generic sensor request, each for the sensor with the given id.
     */
    void updateSensor(String sensorId, AddCarRequest newName);

    void updateSensor(String sensorId, AddSensorRequest newName);

    List<? extends ISensor> getSensorsByType(String type);

    void addSensor(Sensor sensor);

    void deleteSensorById(String sensorId);

    List<SensorWidgetData> carChargers();

    SensorWidgetData getCarChargerById(String carChargerId);

    String getTimeZone();

    String getAvailableSoftwareVersion();
}
