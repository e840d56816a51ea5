/*
 * Maps one Gson-mapped user widget record to the local UserWidget by copying its eight fields
 * through setters. The constructor lets a widget response be built directly with the same values.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.UserWidget;

public class UserWidgetResponse {

    @SerializedName("_id")
    private String mId;

    @SerializedName("user")
    String mUserId;

    @SerializedName("type")
    String mType;

    @SerializedName("sensorType")
    String mSensorType;

    @SerializedName("sensorId")
    String mSensorId;

    /**
     * Boxed types keep an absent hidden flag or sequence number as null, and convertToWidgetModel
     * passes that null on.
     */
    @SerializedName("isWidgetHidden")
    Boolean mIsWidgetHidden;

    @SerializedName("widgetSequenceNumber")
    Integer mWidgetSequenceNumber;

    /**
     * A second, separate sequence number read from widgetSequenceNumberLandscape. The two sequence
     * numbers are copied independently.
     */
    @SerializedName("widgetSequenceNumberLandscape")
    Integer widgetSequenceNumberLandscape;

    public UserWidgetResponse(String mId, String mUserId, String mType, String mSensorType, String mSensorId, Boolean mIsWidgetHidden, Integer mWidgetSequenceNumber, Integer widgetSequenceNumberLandscape) {
        this.mId = mId;
        this.mUserId = mUserId;
        this.mType = mType;
        this.mSensorType = mSensorType;
        this.mSensorId = mSensorId;
        this.mIsWidgetHidden = mIsWidgetHidden;
        this.mWidgetSequenceNumber = mWidgetSequenceNumber;
        this.widgetSequenceNumberLandscape = widgetSequenceNumberLandscape;
    }

    /**
     * Builds a fresh UserWidget on each call; the fields of this response are not changed.
     */
    public UserWidget convertToWidgetModel(){
        UserWidget userWidget = new UserWidget();
        userWidget.setId(mId);
        userWidget.setUserId(mUserId);
        userWidget.setType(mType);
        userWidget.setSensorType(mSensorType);
        userWidget.setSensorId(mSensorId);
        userWidget.setIsWidgetHidden(mIsWidgetHidden);
        userWidget.setWidgetSequenceNumber(mWidgetSequenceNumber);
        userWidget.setWidgetSequenceNumberLandscape(widgetSequenceNumberLandscape);
        return userWidget;
    }


}
