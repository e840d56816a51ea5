/*
 * Holds one AppPreferences instance in a final field set once by the constructor.
 */
package app.preferences;

import app.prefs.AppPreferences;

public final class PreferenceHelperHolder {
    public final AppPreferences preferenceHelper;

    public PreferenceHelperHolder(AppPreferences appPreferences) {
        this.preferenceHelper = appPreferences;
    }
}
