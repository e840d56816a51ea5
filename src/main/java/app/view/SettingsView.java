/*
 * Drives a settings screen: messages, title, item selection, reload and state queries, with the
 * settings exposed as a raw TreeMap.
 */
package app.view;

import java.util.TreeMap;

public interface SettingsView extends BaseView {
    void showEmpty();
    void setSyncEnabled(boolean descending);
    void showMessage(String title, String description);
    void showTitle(String title);
    void selectItem(int position);
    void reload();
    void openSettings();
    boolean isConnected();
    boolean isEditable();
    String getCurrentTitle();
    TreeMap getSettingsMap();
}
