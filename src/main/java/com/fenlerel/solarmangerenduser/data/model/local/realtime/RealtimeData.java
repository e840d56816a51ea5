/*
 * Collects the separate parts of one realtime result so that a producer can fill each part with
 * its setter as it arrives and a consumer can read it back with the matching getter. Each getter
 * and setter pair touches exactly one field, and no method checks, merges or derives values.
 * Because lists are stored and returned by reference, a change a caller makes to a list it passed
 * in, or to one it got back, is seen by every other holder of that list.
 */
package com.fenlerel.solarmangerenduser.data.model.local.realtime;

import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeNotificationResponse;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.UserWidget;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder. Every list except the device obnofen widgets starts as null until its setter
 * runs, and all getters return the stored objects themselves.
 */
public class RealtimeData {
    private PowerFlowData mPowerFlowData;
    private List<UserWidget> mWidgets;
    /**
     * Kept as an API response type, while the other fields use local model types.
     */
    private RealtimeNotificationResponse mNotificationCenterViewData;
    private List<Prediction> mPredictions;
    private MaintenanceMessage maintenanceMessage;
    private List<IPersonalizationMode> mCarChargerModes;
    /**
     * Readings and the Sensor list are stored independently; nothing here matches a reading to its
     * sensor or keeps the two lists the same length.
     */
    private List<RealtimeSensorData> mSensorData;
    private List<Sensor> mSensors;
    /**
     * The only field given a starting value, so until its setter runs, getWelneFenWidget returns
     * an empty, modifiable ArrayList that callers can add to directly.
     */
    private List<WelneFenWidgetModel> mWelneFenWidget = new ArrayList<>();

    public List<IPersonalizationMode> getCarChargerModes() {
        return mCarChargerModes;
    }

    public List<WelneFenWidgetModel> getWelneFenWidget() {
        return mWelneFenWidget;
    }

    public MaintenanceMessage getMaintenanceMessage() {
        return maintenanceMessage;
    }

    public RealtimeNotificationResponse getNotificationCenterViewData() {
        return mNotificationCenterViewData;
    }

    public PowerFlowData getPowerFlowData() {
        return mPowerFlowData;
    }

    public List<Prediction> getPredictions() {
        return mPredictions;
    }

    public List<RealtimeSensorData> getSensorData() {
        return mSensorData;
    }

    public List<Sensor> getSensors() {
        return mSensors;
    }

    public List<UserWidget> getWidgets() {
        return mWidgets;
    }

    /**
     * Accepts null, after which getCarChargerModes returns null again.
     */
    public void setCarChargerModes(List<IPersonalizationMode> carChargerModes) {
        this.mCarChargerModes = carChargerModes;
    }

    /**
     * Stores the given reference as it is. Passing null makes getWelneFenWidget return null.
     */
    public void setWelneFenWidget(List<WelneFenWidgetModel> welneFenWidget) {
        mWelneFenWidget = welneFenWidget;
    }

    public void setMaintenanceMessage(MaintenanceMessage maintenanceMessage) {
        this.maintenanceMessage = maintenanceMessage;
    }

    public void setNotificationCenterViewData(RealtimeNotificationResponse NotificationCenterViewData) {
        this.mNotificationCenterViewData = NotificationCenterViewData;
    }

    public void setPowerFlowData(PowerFlowData PowerFlowData) {
        this.mPowerFlowData = PowerFlowData;
    }

    public void setPredictions(List<Prediction> predictions) {
        this.mPredictions = predictions;
    }

    public void setSensorData(List<RealtimeSensorData> sensorData) {
        this.mSensorData = sensorData;
    }

    public void setSensors(List<Sensor> sensors) {
        this.mSensors = sensors;
    }

    public void setWidgets(List<UserWidget> widgets) {
        this.mWidgets = widgets;
    }
}
