/*
 * Keeps one gateway's state and an in-memory list of its sensors, which is edited in place. The
 * list can be replaced wholesale, have one sensor swapped or patched by id, lose sensors by id, or
 * be filtered by type. mSensors starts null; updateUserSensors and addSensor create it, setSensors
 * assigns it, and getSensorById returns null while it is unset. The other lookup, update and
 * delete methods loop over it directly and need it set first. Car chargers are the sensors whose
 * type() is "Car Charging", cast to SensorWidgetData.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGateway;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sensor.SensorWidgetData;

public class Gateway
        implements IGateway, Serializable {

    private String mId;
    private String smId;
    private String mSignal;
    private String mTimeZone;
    private String availableSoftwareVersion;
    /**
     * Public, and also returned by hasErrors(); both read the same field.
     */
    public boolean hasErrors;
    private List<ISensor> mSensors;

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getSmId() {
        return smId;
    }

    /**
     * Exact, case-sensitive match on the signal text; any other value counts as disconnected, and
     * a null signal throws NullPointerException.
     */
    @Override
    public boolean isConnected() {
        return mSignal.equals("connected");
    }

    @Override
    public String getTimeZone() {
        return mTimeZone;
    }

    @Override
    public String getAvailableSoftwareVersion() {
        return availableSoftwareVersion;
    }

    @Override
    public List<ISensor> sensors() {
        return mSensors;
    }

    /**
     * Clears and refills an existing list instead of replacing it, so a list obtained earlier from
     * sensors() sees the new contents. A list passed to setSensors is emptied and refilled by this
     * call. A null argument leaves the list empty.
     */
    @Override
    public void updateUserSensors(List<ISensor> sensors) {
        if (mSensors == null) {
            mSensors = new ArrayList<>();
        } else {
            mSensors.clear();
        }
        if (sensors != null) {
            mSensors.addAll(sensors);
        }
    }

    /**
     * Replaces only the first sensor whose id matches; when none matches, the list is left as it
     * was.
     */
    @Override
    public void updateSensor(ISensor sensor) {
        for (int i = 0; i < mSensors.size(); i++) {
            if (mSensors.get(i).id().equals(sensor.id())) {
                mSensors.set(i, sensor);
                break;
            }
        }
    }

    /**
     * Patches the matching sensor in place with tag, ip and data instead of swapping the object,
     * so references to it held elsewhere see the change.
     */
    @Override
    public void updateSensor(String id, AddSensorRequest sensor) {
        for (int i = 0; i < mSensors.size(); i++) {
            ISensor sensor1 = mSensors.get(i);
            if (sensor1.id().equals(id)) {
                sensor1.setTag(sensor.tag);
                sensor1.setIp(sensor.ip);
                sensor1.updateData(sensor.data);
                break;
            }
        }
    }

    /**
     * Skips null entries and sensors without a type, matching on sensorType() rather than the
     * type() used by carChargers. Returns a new list, so changes to it do not touch mSensors.
     */
    @Override
    public List<? extends ISensor> getSensorsByType(String type) {
        List<ISensor> sensors = sensors();

        ArrayList<ISensor> sensorList = new ArrayList<>();
        for (int i = 0; i < sensors.size(); i++) {
            ISensor sensor = sensors.get(i);

            if (sensor != null && sensor.sensorType() != null &&
                    sensor.sensorType().equals(type)) {
                sensorList.add(sensor);
            }
        }

        return sensorList;
    }

    /**
     * Every sensor whose type is "Car Charging" must be a SensorWidgetData, or the cast throws
     * ClassCastException.
     */
    @Override
    public List<SensorWidgetData> carChargers() {

        ArrayList<SensorWidgetData> list = new ArrayList<>();

        for (ISensor sensor : mSensors) {
            if (sensor.type().equals("Car Charging")) {
                list.add((SensorWidgetData)sensor);
            }
        }

        return list;
    }

    /**
     * Removes through the iterator so that deleting during the loop is allowed; every sensor with
     * that id is removed, not only the first.
     */
    @Override
    public void deleteSensorById(String sensorId) {
        Iterator<ISensor> iterator = mSensors.iterator();
        while (iterator.hasNext()) {
            ISensor sensor = iterator.next();
            if (sensor.id().equals(sensorId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Copies only the request's data; the sensor's tag and ip stay unchanged.
     */
    @Override
    public void updateSensor(String id, AddCarRequest sensor) {
        for (int i = 0; i < mSensors.size(); i++) {
            ISensor searchedSensor = mSensors.get(i);
            if (searchedSensor.id().equals(id)) {
                searchedSensor.updateData(sensor.data);
                break;
            }
        }
    }

    /**
     * Returns null both when the list was never set and when no id matches; sensors with a null id
     * are skipped.
     */
    @Override
    public ISensor getSensorById(String id) {
        if (mSensors == null) {
            return null;
        }

        for (ISensor sensor : mSensors) {
            if (sensor.id() != null && sensor.id().equals(id)) {
                return sensor;
            }
        }

        return null;
    }

    /**
     * Rebuilds the charger list on every call and returns the first charger with that id, or null
     * if there is none.
     */
    @Override
    public SensorWidgetData getCarChargerById(String id) {
        for (SensorWidgetData chargerSensor : carChargers()) {
            if (chargerSensor.id().equals(id)) {
                return chargerSensor;
            }
        }

        return null;
    }

    @Override
    public void addSensor(Sensor sensor) {
        if (mSensors == null) {
            mSensors = new ArrayList<>();
        }

        mSensors.add(sensor);
    }

    @Override
    public boolean hasErrors() {
        return hasErrors;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setSmId(String smId) {
        this.smId = smId;
    }

    public void setAvailableSoftwareVersion(String availableSoftwareVersion) {
        this.availableSoftwareVersion = availableSoftwareVersion;
    }

    public void setSignal(String signal) {
        this.mSignal = signal;
    }

    public void setTimeZone(String timeZone) {
        this.mTimeZone = timeZone;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public void setSensors(List<ISensor> sensors) {
        this.mSensors = sensors;
    }
}
