package app.view;

import java.util.TreeMap;

/**
 * Extending BaseView means implementers must also provide showError and hideLoading.
 */
public interface SettingsView extends BaseView {
    void closeMenu();
    void updateMenu(boolean fromLogin);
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
