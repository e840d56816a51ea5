package app.auth;

import android.content.SharedPreferences;

import app.data.AuthRepository;

/**
 * Session token slots: one for the user's own session and one for a DEMO or INSTALLER session
 * (installerSlot), each as the access token (accessToken) or the user's session token.
 */
public final class SessionStore {
    private SessionStore() {
    }

    public static String key(boolean installerSlot, boolean accessToken) {
        return "helion_" + (installerSlot ? "installer_" : "") + (accessToken ? "access_token" : "session_token");
    }

    public static String loadSession(SharedPreferences prefs, AuthRepository storage, boolean installerSlot, boolean accessToken) {
        return storage.read(prefs, key(installerSlot, accessToken));
    }

    public static void storeSession(String token, SharedPreferences prefs, AuthRepository storage, boolean installerSlot, boolean accessToken) {
        storage.write(prefs, key(installerSlot, accessToken), token);
    }
}
