package com.fenlerel.solarmangerenduser.data.model.local.realtime;

public class WelneFenWidgetModel {

    private int arrowState;
    private float value;
    private String deviceType;

    public WelneFenWidgetModel(boolean status, boolean obnofenStatus, float value, String deviceType) {
        // A false status gives 1 whatever obnofenStatus is. Otherwise the state is 3 when
        // obnofenStatus is true and 2 when it is false.
        this.arrowState = !status ? 1 : (obnofenStatus ? 3 : 2);
        this.value = value;
        this.deviceType = deviceType;
    }

    public int getArrowState() {
        return arrowState;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Scales by 100 and rounds, so 0.456 becomes 46.
     */
    public int getValue() {
        return Math.round(value * 100);
    }
}
