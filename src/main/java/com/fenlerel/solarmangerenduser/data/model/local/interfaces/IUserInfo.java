/*
 * Aggregate view of a user. It covers identity, status, language, country, and consumption and
 * production as strings. It also gives access to the gateway, the notification, general and
 * energy-recommendation settings, the company, the OEM, the license and counts of uploaded files
 * and invited users.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.List;

public interface IUserInfo {

    User.EndUserStatuses status();

    String fullName();

    String email();

    String consumption();

    String production();

    IGateway gateway();

    String id();

    INotificationSettings notificationSettings();

    IGeneralSettings generalSettings();

    /**
     * Takes a subscription string and returns the personalization modes that go with it.
     */
    List<IPersonalizationMode> personalizationMode(String subscription);

    AppLang language();

    /**
     * Looks up a permission by its name and returns its value as a string.
     */
    String permission(String permissionName);

    boolean carExists();

    IEnergyRecommendationsSettings energyRecommendationsSettings();

    int uploadedFiles();

    int invitedUsersCount();

    ICompany company();

    IOEM oem();

    ILicense license();

    String getCountry();

    String availableFirmwareVersion();
}
