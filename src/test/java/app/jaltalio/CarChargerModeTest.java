/*
 * Checks that CarChargerMode.Lookup matches by code rather than enum order, and maps an unknown
 * code such as 42 to DO_NOT_CHARGE.
 */
package app.jaltalio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CarChargerModeTest {

    @Test
    public void lookupGoesByCodeNotOrderAndFallsBackToDoNotCharge() {
        assertEquals(CarChargerMode.MINIMAL_AND_SOLAR, CarChargerMode.Lookup.fromCode(5));
        assertEquals(CarChargerMode.DO_NOT_CHARGE, CarChargerMode.Lookup.fromCode(42));
    }
}
