/*
 * Contract for updating settings from a map and request, reporting fetch errors through the
 * logger.
 */
package sessions;

import java.util.Map;

public interface SettingsUpdater {
    Object updateSettings(Map map, SettingsRequest settingsRequest, FetchErrorLogger function2, SettingsContinuation continuation);
}
