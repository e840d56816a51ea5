package app.data;

import android.content.SharedPreferences;

/**
 * Where the session tokens are kept (SessionStore picks the slot). By default they are kept in the
 * app's private preferences; an implementation may keep them elsewhere.
 */
public interface AuthRepository {
    default String read(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }

    default void write(SharedPreferences prefs, String key, String token) {
        prefs.edit().putString(key, token).apply();
    }
}
