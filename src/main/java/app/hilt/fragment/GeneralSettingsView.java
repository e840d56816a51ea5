/*
 * Calls a presenter makes on the settings screen: each time-range end and numeric value arrives as
 * a string and load management as a boolean, plus navigation to login and closing.
 */
package app.hilt.fragment;

import app.base.BaseView;

public interface GeneralSettingsView extends BaseView {
    void setSundayTo(String time);

    void setSundayFrom(String time);

    void setSaturdayTo(String time);

    void setSaturdayFrom(String time);

    void setMondayFridayTo(String time);

    void setMondayFridayFrom(String time);

    void setKwp(String kWp);

    void setHouseFuse(String houseFuse);

    void setOffsetWatt(String offsetWatt);

    void setCompanyLogoLink(String companyLogoLink);

    void setLoadManagement(boolean state);

    void navigateToLogin();

    void showCompanyLogo(String url);

    void close();
}
