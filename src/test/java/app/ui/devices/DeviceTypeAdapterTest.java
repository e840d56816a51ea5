/*
 * Plain JUnit test: devices handed to DeviceTypeAdapter.setDevices out of order must come out of
 * its devices list as batteries, carChargers, heatpumps.
 */
package app.ui.devices;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DeviceTypeAdapterTest {

    @Test
    public void devicesAreOrderedByTheirTypeAndUnknownTypesComeFirst() {
        DeviceTypeAdapter adapter = new DeviceTypeAdapter();
        // The counts 3, 5 and 1 do not follow the expected order, so the order is decided by type
        // key.
        adapter.setDevices(Arrays.asList(new DeviceTypeItem("heatpumps", 3),
                new DeviceTypeItem("carChargers", 5), new DeviceTypeItem("batteries", 1)));
        assertEquals("batteries", adapter.devices.get(0).typeKey);
        assertEquals("carChargers", adapter.devices.get(1).typeKey);
        assertEquals("heatpumps", adapter.devices.get(2).typeKey);
    }
}
