/*
 * Actions the settings screen asks for: loading the stored settings, and saving the form's raw
 * text values, its flag and six time strings together.
 */
package app.hilt.fragment;

import app.base.BasePresenterContract;

public interface GeneralSettingsPresenter extends BasePresenterContract {
    void loadSettings();

    void saveSettings(String offset, String kWp, String houseFuse, Boolean loadManagement,
            String mondayFridayFrom, String mondayFridayTo, String saturdayFrom,
            String saturdayTo, String sundayFrom, String sundayTo);
}
