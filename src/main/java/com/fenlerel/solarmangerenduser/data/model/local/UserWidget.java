/*
 * Holds one widget placement of a user: its type, the sensor it shows, whether it is hidden, and a
 * sequence number plus a separate landscape sequence number. Fields use boxed types, so each may
 * be null until set and unboxing a missing value throws NullPointerException; the fields without
 * an access modifier can also be written directly by classes in this package.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

public class UserWidget {
  private String mId;
  private String mUserId;
  Integer mWidgetSequenceNumber;
  Integer widgetSequenceNumberLandscape;
  String mType;
  Boolean mIsWidgetHidden;
  String mSensorId;
  String mSensorType;

  public String getId() {
    return mId;
  }

  /**
   * Returns a Boolean, so a widget whose hidden flag was never set yields null rather than false.
   */
  public Boolean getIsWidgetHidden() {
    return mIsWidgetHidden;
  }

  public String getSensorId() {
    return mSensorId;
  }

  public String getSensorType() {
    return mSensorType;
  }

  public String getType() {
    return mType;
  }

  public String getUserId() {
    return mUserId;
  }

  public Integer getWidgetSequenceNumber() {
    return mWidgetSequenceNumber;
  }

  public Integer getWidgetSequenceNumberLandscape() {
    return widgetSequenceNumberLandscape;
  }

  public void setId(String id) {
    mId = id;
  }

  public void setIsWidgetHidden(Boolean widgetHidden) {
    mIsWidgetHidden = widgetHidden;
  }

  public void setSensorId(String sensorId) {
    mSensorId = sensorId;
  }

  public void setSensorType(String sensorType) {
    mSensorType = sensorType;
  }

  public void setType(String type) {
    mType = type;
  }

  public void setUserId(String userId) {
    mUserId = userId;
  }

  public void setWidgetSequenceNumber(Integer widgetSequenceNumber) {
    mWidgetSequenceNumber = widgetSequenceNumber;
  }

  public void setWidgetSequenceNumberLandscape(Integer widgetSequenceNumberLandscape) {
    this.widgetSequenceNumberLandscape = widgetSequenceNumberLandscape;
  }
}
