/*
 * Checks that SelectField builds a device type's options from its switchMode JSON. It marks as
 * restricted each option whose index is missing from the allowed list for the field's key.
 */
package app.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectFieldTest {

    @Test
    public void carChargerModesOutsideTheAllowedIndexesAreRestricted() throws Exception {
        JSONObject json = new JSONObject("{\"type\":\"select\",\"switchMode\":{\"Car Charging\":["
                + "{\"value\":0,\"index\":0,\"name\":{\"en\":\"Always charge\"}},"
                + "{\"value\":1,\"index\":1,\"name\":{\"en\":\"Only solar\"}}]}}");
        // The allowed map holds only index 1 for "chargingMode". So "Always charge" at index 0 is
        // restricted, "Only solar" is not, and both options are still listed.
        SelectField field = new SelectField(json, "chargingMode", AppLang.EN,
                Collections.singletonMap("chargingMode", Arrays.asList(1)));
        List<SelectableValue> options = field.getOptionsForDeviceType("Car Charging");
        assertEquals(2, options.size());
        assertEquals("Always charge", options.get(0).name);
        assertTrue(options.get(0).isRestricted);
        assertFalse(options.get(1).isRestricted);
    }
}
