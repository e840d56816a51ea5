package app.obnofen;

/**
 * One row of the per-device list: a device's consumption with its PV and grid shares, in kWh and
 * percent, and the icon of its device type (0 for none).
 */
public final class ObnofenDeviceData {
    public final String name;
    public final int progress;
    public final double consumption;
    public final double pvConsumption;
    public final int pvPercent;
    public final double gridConsumption;
    public final int gridPercent;
    public int iconResId;

    public ObnofenDeviceData(String name, int progress, double consumption, double pvConsumption, int pvPercent,
                             double gridConsumption, int gridPercent) {
        this.name = name;
        this.progress = progress;
        this.consumption = consumption;
        this.pvConsumption = pvConsumption;
        this.pvPercent = pvPercent;
        this.gridConsumption = gridConsumption;
        this.gridPercent = gridPercent;
    }
}
