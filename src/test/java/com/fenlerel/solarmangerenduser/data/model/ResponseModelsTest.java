/*
 * Parses hand-written JSON with a plain Gson into the API response classes and checks what their
 * conversions to local models return. It covers the user's role and language from a login, power
 * flow arrows and ratios, and empty lists where optional parts are absent.
 */
package com.fenlerel.solarmangerenduser.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PowerFlowAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeDataApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.google.gson.Gson;
import org.junit.Test;

public class ResponseModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void loginResponseGivesTheUserWithRoleAndLanguage() {
        // The role arrives nested as role.type and the language as a full language name, and both
        // must map to enum values.
        LoginResponse login = gson.fromJson("{\"jwt\":\"t1\",\"user\":{\"email\":\"a@b.c\",\"role\":{\"type\":\"installer\"},"
                + "\"first_name\":\"Ann\",\"language\":\"Deutsch\"}}", LoginResponse.class);
        User user = login.getUser().convertToUser();
        assertEquals("t1", login.getToken());
        assertEquals("a@b.c", user.getEmail());
        assertEquals(AppUserRole.INSTALLER, user.getRole());
        // A user with the installer role is expected to be refused by the end-user app.
        assertFalse(user.isAllowedToLoginInEndUserApp());
        assertEquals(AppLang.DE, user.language());
    }

    @Test
    public void powerFlowReadsArrowsAndBatteryFromTheResponse() {
        // The PV-to-grid arrow carries 300 and the battery-to-grid arrow carries 0, and only the
        // first is checked for visibility.
        PowerFlowAPIResponse response = gson.fromJson("{\"production\":1000,\"consumption\":500,"
                + "\"battery\":{\"capacity\":80,\"batteryCharging\":50,\"batteryDischarging\":0},"
                + "\"arrows\":[{\"direction\":\"arrowFromPVToGrid\",\"value\":300},{\"direction\":\"arrowFromBatteryToGrid\",\"value\":0}]}",
                PowerFlowAPIResponse.class);
        PowerFlowData data = new PowerFlowData(response);
        assertTrue(data.isArrowVisible(PowerFlowData.ArrowType.PV_TO_GRID));
        // The ratios are doubles, so they are compared with a tolerance.
        assertEquals(0.2, data.solarElectricKoef(), 1e-9);
        assertEquals(0d, data.batteryToGridToday(), 0);
        assertEquals(80, data.battery().capacity());
        assertEquals(0.5, data.gridBatteryKoef(), 1e-9);
    }

    @Test
    public void realtimeDataOfAUserWithoutCarChargingModesHasNoModes() {
        // personalization is present but empty, so there are no car charger modes to read, and the
        // conversion is expected to give an empty list rather than fail.
        RealtimeDataApiResponse response = gson.fromJson("{\"personalization\":{}}", RealtimeDataApiResponse.class);
        RealtimeData data = response.convertToRealtimeData();
        assertTrue(data.getCarChargerModes().isEmpty());
    }

    @Test
    public void subUserDashboardWithoutRealtimeDataHasNoSensorData() {
        // Only an empty sensor list is given, with no realtime part, and both conversions are
        // still expected to return empty collections.
        SubUserDashboardResponse response = gson.fromJson("{\"allUserSensors\":[]}", SubUserDashboardResponse.class);
        assertTrue(response.convertToRealtimeData().getSensorData().isEmpty());
        assertTrue(response.convertToSensorWithData().isEmpty());
    }
}
