/*
 * Device kinds with integer codes 0 to 3, matching their declaration order.
 */
package app.jaltalio;

public enum DeviceType2 {
    DEVICE(0x0),
    INVERTER(0x1),
    SMART_METER(0x2),
    CAR(0x3);

    public final int code;

    private DeviceType2(int code) {
        this.code = code;
    }
}
