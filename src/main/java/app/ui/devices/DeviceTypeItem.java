/*
 * Immutable pair of a type key and an order number; the adapter sorts by typeKey, not by
 * sortOrder.
 */
package app.ui.devices;

public final class DeviceTypeItem {
    public final int sortOrder;
    public final String typeKey;

    public DeviceTypeItem(String typeKey, int sortOrder) {
        this.typeKey = typeKey;
        this.sortOrder = sortOrder;
    }
}
