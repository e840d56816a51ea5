package devicemodel;

/**
 * One device type on the device-type list: its display name, its type key, whether the
 * subscription locks it, and the lock state (1 not allowed, 2 limit reached).
 */
public final class DeviceItem {
    public final String name;
    public final String key;
    public final boolean locked;
    public final int state;

    public DeviceItem(String name, String key, boolean locked, int state) {
        this.name = name;
        this.key = key;
        this.locked = locked;
        this.state = state;
    }
}
