/*
 * Builds the local RealtimeData snapshot from the Gson-mapped realtime response.
 * convertToRealtimeData fills it section by section: power flow, welneFen widgets in a fixed
 * order, raw sensor data, sensors, user widgets, predictions, car-charging modes, notification
 * view data and a maintenance message. Each nested response converts itself through its own
 * convert method. A missing list section becomes an empty list. For power flow, welneFen widgets
 * and notification data, the setter is simply not called when the section is missing.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PowerFlowAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PredictionApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowDevicesData;
import com.fenlerel.solarmangerenduser.data.model.local.UserWidget;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeSensorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RealtimeDataApiResponse {


    /**
     * Power flow is built only from this object. newPowerFlowDevices is attached to it only when
     * pieChart is present; otherwise it is not used.
     */
    @SerializedName("pieChart")
    private PowerFlowAPIResponse mPieChartData;

    @SerializedName("newPowerFlowDevices")
    private PowerFlowDevicesResponse newPowerFlowDevices;

    /**
     * Keyed by widget type names such as "Heatpump". Only the five names listed in
     * convertToRealtimeData are read.
     */
    @SerializedName("welneFen")
    private HashMap<String, WelneFenWidgetApiResponse> mWelneFen;

    @SerializedName("rawSensorData")
    private RawSensorDataApiResponse  mRawSensorData;

    @SerializedName("allUserSensors")
    private List<SensorAPIResponse> mSensors;

    @SerializedName("allUserWidgets")
    private List<UserWidgetResponse> mAllUserWidgets;

    @SerializedName("prediction")
    private List<PredictionApiResponse> mPredictions;

    @SerializedName("personalization")
    private HashMap<String,List<PersonalizationModeAPIResponse>> personalization;

    /**
     * This field and the two below have no SerializedName, so Gson matches them to JSON keys by
     * their field names.
     */
    RealtimeNotificationResponse notificationCenterViewData;

    /**
     * Boxed, so an absent id stays null. isDefaultMessage defaults to false when its key is
     * absent.
     */
    public Long maintenanceMessageId;
    public boolean isDefaultMessage;

    /**
     * Each call allocates a new RealtimeData and new lists; the fields of this response are not
     * modified.
     */
    public RealtimeData convertToRealtimeData(){
        RealtimeData realtimeData = new RealtimeData();
        if(mPieChartData != null) {
            PowerFlowData powerFlowData = new PowerFlowData(mPieChartData);
            if (newPowerFlowDevices != null) {
                PowerFlowDevicesData powerFlowDevicesData = new PowerFlowDevicesData(newPowerFlowDevices);
                powerFlowData.setPowerFlowDevices(powerFlowDevicesData);
            }
            realtimeData.setPowerFlowData(powerFlowData);
        }
        // The fixed list sets the output order: a map holding "Other" and "Heatpump" yields
        // [Heatpump, Other]. Map keys outside the five are ignored, and names missing from the map
        // are skipped.
        if(mWelneFen != null){
            List<WelneFenWidgetModel> welneFenWidget = new ArrayList<>();
            ArrayList<String> widgetTypes = new ArrayList<>();
            widgetTypes.add("Car Charging");
            widgetTypes.add("Heatpump");
            widgetTypes.add("Water Heater");
            widgetTypes.add("Appliances");
            widgetTypes.add("Other");

            for(String widgetType : widgetTypes) {
                WelneFenWidgetApiResponse welneFenWidgetApiResponse = mWelneFen.get(widgetType);
                if(welneFenWidgetApiResponse != null) {
                    WelneFenWidgetModel welneFenWidgetModel = new WelneFenWidgetModel(welneFenWidgetApiResponse.isArrow(),
                                                                                                        welneFenWidgetApiResponse.isArrowUp(),
                                                                                                        welneFenWidgetApiResponse.getValue(),
                                                                                                        widgetType);

                    welneFenWidget.add(welneFenWidgetModel);
                }
            }
            realtimeData.setWelneFenWidget(welneFenWidget);
        }
        // Absent rawSensorData gives the raw, immutable Collections.EMPTY_LIST instead of null.
        List<RealtimeSensorData> realtimeSensorList = mRawSensorData != null ? mRawSensorData.convertToRealtimeSensorDataList() : Collections.EMPTY_LIST;
        realtimeData.setSensorData(realtimeSensorList);
        // Starts as the immutable empty list and is swapped for an ArrayList only when sensors are
        // present, so the setter never receives null. The widget, prediction and mode lists below
        // follow the same pattern.
        List<Sensor> localSensors = Collections.emptyList();
        if(mSensors != null) {
            localSensors = new ArrayList<>();
            for(SensorAPIResponse apiSensor : mSensors) {
                Sensor localSensor = apiSensor.convertToSensor();
                localSensors.add(localSensor);
            }
        }
        realtimeData.setSensors(localSensors);

        List<UserWidget> userWidgetList = Collections.emptyList();
        if(mAllUserWidgets != null){
            userWidgetList = new ArrayList<>();
            for(UserWidgetResponse userWidgetResponse : mAllUserWidgets){
                UserWidget userWidget = userWidgetResponse.convertToWidgetModel();
                userWidgetList.add(userWidget);
            }
        }
        realtimeData.setWidgets(userWidgetList);

        List predictionList = Collections.emptyList();
        if(mPredictions != null){
            predictionList = new ArrayList<>();
            for(PredictionApiResponse predictionApiResponse : mPredictions){
                predictionList.add(predictionApiResponse.convertToPrediction());
            }
        }
        realtimeData.setPredictions(predictionList);

        List personalizationModes = Collections.emptyList();
        if(personalization != null && personalization.get("carChargingModes") != null){
            personalizationModes = new ArrayList<>();
            // Only the "carChargingModes" entry is read. When that key is absent the list stays
            // empty.
            for(PersonalizationModeAPIResponse personalizationApiResponse : personalization.get("carChargingModes")){
                personalizationModes.add(personalizationApiResponse.convertToPersonalization());
            }

        }
        realtimeData.setCarChargerModes(personalizationModes);

        // When this data is absent the setter is skipped, so whatever RealtimeData already holds
        // is left as it is.
        if(notificationCenterViewData!=null){
            realtimeData.setNotificationCenterViewData(notificationCenterViewData);
        }
        // A MaintenanceMessage is always set, even when maintenanceMessageId is null.
        realtimeData.setMaintenanceMessage(new MaintenanceMessage(maintenanceMessageId,isDefaultMessage));
        return realtimeData;
    }


}
