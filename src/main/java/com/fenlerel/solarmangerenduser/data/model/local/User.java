/*
 * Holds the signed-in account and its settings, filled through setters and read mostly through the
 * IUserInfo accessors. Production and consumption are stored as display strings formatted with the
 * language current when their setter runs, so setLanguage should come first. Several accessors
 * derive their result rather than just return a field: notification settings get defaults on first
 * read, status maps raw text to an enum, and viewer permissions are looked up by id in the list
 * built from API responses.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import language.CurrentLanguage;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.ViewerApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGateway;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ILicense;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IOEM;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IUserInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class User implements IUserInfo, Serializable {

  private String mId;
  private String mFirstName;
  private String mLastName;
  private String mCity;
  private String mStreet;
  private String mToken;
  private String mEmail;
  private String mStatus;
  private String mAvatar;
  private String mZip;
  private String mCountry;
  /**
   * Null until set or until notificationSettings() first reads it and fills in defaults.
   */
  private INotificationSettings mNotificationSettings;
  private IGeneralSettings mGeneralSettings;
  private String mCompanyName;
  private String phone;
  private BillingAddress billingAddress;
  private ICompany mCompany;
  private IEnergyRecommendationsSettings mEnergyRecommendationsSettings;
  private IGateway mGateway;
  /**
   * Starts empty rather than null so permission() can stream it at once; setViewersPermission only
   * ever replaces it with a non-empty list.
   */
  private List<Viewer> viewersPermission = new ArrayList<>();
  private IOEM mOem;
  private AppUserRole mRole;
  /**
   * Keyed by mode name; personalizationMode reads it without a null check, so it must be set
   * before that call.
   */
  private HashMap<String, List<PersonalizationModeAPIResponse>> mPersonalization;
  private int mInvitedUsersCount;
  private int mUploadedFiles;
  private String mFormerHeatingType;
  private ILicense mLicense;
  /**
   * Display text, not a number: setProduction and setConsumption store here the output of
   * calculateInRightMagnitude.
   */
  private String mProduction;
  private String mConsumption;
  /**
   * Read by calculateInRightMagnitude to choose the grouping separator, so its value at the moment
   * of formatting is what counts.
   */
  private AppLang mLanguage;

  /**
   * Formats an energy value for display; values from 1000 on get thousands grouping,
   * with apostrophes unless the user language is German.
   */
  private String calculateInRightMagnitude(double energy) {

    // Example: 12345.6 is grouped by the German integer format, which rounds half-even, to 12.346,
    // and non-German users then see 12'346.
    if (energy >= 1000) {
      String fmt = NumberFormat.getIntegerInstance(Locale.GERMANY).format(energy);

      if (mLanguage == AppLang.DE_DE) {
        return fmt;
      }

      return fmt.replace(".", "'");
    }

    // Below 1000 the value is rounded with Math.round and shown without grouping, so 999.6 becomes
    // 1000 with no separator while 1000.0 itself gets 1.000 or 1'000; negative values always land
    // here.
    return new DecimalFormat("#").format(Math.round(energy));
  }

  /**
   * Shared with FilterPredicate type 0 and used by permission(); it calls equals on the viewer's
   * id, so a viewer with a null id throws NullPointerException.
   */
  public static boolean matchesViewerId(String viewerId, Viewer v) {
    return v.getId().equals(viewerId);
  }

  @Override
  public String availableFirmwareVersion() {
    // Returns null both when there is no gateway and when the gateway reports no available
    // version.
    if (gateway() != null && gateway().getAvailableSoftwareVersion() != null) {
      return gateway().getAvailableSoftwareVersion();
    }
    return null;
  }

  /**
   * Whether the gateway has any car sensor.
   *
   * @return true if a car sensor exists.
   */
  @Override
  public boolean carExists() {
    // Without a gateway there can be no car sensor, so the answer is false rather than an
    // exception.
    if (mGateway != null) {
      List<?> cars = mGateway.getSensorsByType("car");

      return !cars.isEmpty();
    }

    return false;
  }

  @Override
  public ICompany company() {
    return mCompany;
  }

  public String companyName() {
    return mCompanyName;
  }

  /**
   * Formatted consumption value.
   *
   * @return consumption for display.
   */
  @Override
  public String consumption() {
    return mConsumption;
  }

  @Override
  public String email() {
    return getEmail();
  }

  /**
   * Energy recommendations settings of the user.
   *
   * @return configuration of energy recommendations settings.
   */
  @Override
  public IEnergyRecommendationsSettings energyRecommendationsSettings() {
    return mEnergyRecommendationsSettings;
  }

  public String formerHeatingType() {
    return mFormerHeatingType;
  }

  @Override
  public String fullName() {
    // A null name part is printed as the text null, so a missing last name gives the first name, a
    // space and null.
    return String.format("%s %s", mFirstName, mLastName);
  }

  /**
   * Gateway of the user.
   *
   * @return the gateway.
   */
  @Override
  public IGateway gateway() {
    return mGateway;
  }

  @Override
  public IGeneralSettings generalSettings() {
    return mGeneralSettings;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public BillingAddress getBillingAddress() {
    return billingAddress;
  }

  public String getCity() {
    return this.mCity;
  }

  @Override
  public String getCountry() {
    return mCountry;
  }

  public String getEmail() {
    return mEmail;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public String getLastName() {
    return mLastName;
  }

  public String getPhone() {
    return phone;
  }

  public AppUserRole getRole() {
    return mRole;
  }

  /**
   * SM id of the gateway.
   *
   * @return SM id, or an empty string without gateway.
   */
  public String getSmId() {
    if (gateway() != null) {
      return gateway().getSmId();
    }
    return "";
  }

  public String getStreet() {
    return this.mStreet;
  }

  public String getToken() {
    return mToken;
  }

  public String getZip() {
    return this.mZip;
  }

  /**
   * Identifier of the user.
   *
   * @return ID of the user.
   */
  @Override
  public String id() {
    return this.mId;
  }

  @Override
  public int invitedUsersCount() {
    return mInvitedUsersCount;
  }

  /**
   * @return true if the role may log in to the end user app.
   */
  public boolean isAllowedToLoginInEndUserApp() {
    // Five roles qualify; any other role, or no role at all, returns false.
    return isEndUser() || isViewer() || isSubUser() || isDemo() || isPropertyManagement();
  }

  public boolean isDemo() {
    return mRole == AppUserRole.DEMO;
  }

  public boolean isEndUser() {
    return mRole == AppUserRole.END_USER;
  }

  public boolean isPropertyManagement() {
    return mRole == AppUserRole.PROPERTY_MANAGEMENT;
  }

  public boolean isSubUser() {
    return mRole == AppUserRole.SUB_USER;
  }

  public boolean isViewer() {
    return mRole == AppUserRole.VIEWER;
  }

  /**
   * Preferred language of the user.
   *
   * @return Language of user.
   */
  @Override
  public AppLang language() {
    return mLanguage;
  }

  /**
   * Subscription license of the user.
   *
   * @return will getting subscription license.
   */
  @Override
  public ILicense license() {
    return mLicense;
  }

  /**
   * Notification settings configuration.
   *
   * @return Notification settings, created with defaults when none are set.
   */
  @Override
  public INotificationSettings notificationSettings() {
    // The default is stored on first read, so every later call returns that same object and edits
    // made through it are kept; this getter therefore changes state.
    if (mNotificationSettings == null) {
      NotificationSettings notificationsSettings = new NotificationSettings();
      notificationsSettings.setIsNotificationEnabled(true);
      notificationsSettings.setSendNotificationAfter("00:30");
      mNotificationSettings = notificationsSettings;
    }

    return mNotificationSettings;
  }

  /**
   * The configuration of the OEMs.
   *
   * @return will getting OEM.
   */
  @Override
  public IOEM oem() {
    return mOem;
  }

  @Override
  public String permission(String viewerId) {
    if (!viewersPermission.isEmpty()) {
      // Takes the permission of the first viewer whose id equals viewerId; the result is null when
      // nothing matches or the match has a null permission, because Optional.map turns a null
      // result into an empty Optional.
      Optional<String> viewer = viewersPermission.stream().filter(v -> matchesViewerId(viewerId, v)).findFirst().map(Viewer::getPermission);

      return viewer.orElse(null);
    }
    return null;
  }

  /**
   * The configuration of the personalization mode.
   *
   * @return will getting list of personalization mode.
   */
  @Override
  public List<IPersonalizationMode> personalizationMode(String mode) {
    List<IPersonalizationMode> personalization = new ArrayList<>();
    // A mode missing from the map gives null here and requireNonNull then throws
    // NullPointerException; a null map fails one step earlier.
    List<PersonalizationModeAPIResponse> personalizationModes = mPersonalization.get(mode);
    // Each API entry is converted in list order into a fresh list, so callers may change the
    // result without altering the stored map.
    Objects.requireNonNull(personalizationModes).forEach(personal -> personalization.add(personal.convertToPersonalization()));
    return personalization;
  }

  /**
   * Formatted production value.
   *
   * @return production for display.
   */
  @Override
  public String production() {
    return mProduction;
  }

  public void setAvatar(String avatar) {
    this.mAvatar = avatar;
  }

  public void setBillingAddress(BillingAddress billingAddress) {
    this.billingAddress = billingAddress;
  }

  public void setCity(String city) {
    this.mCity = city;
  }

  public void setCompany(ICompany company) {
    mCompany = company;
  }

  public void setCompanyName(String companyName) {
    this.mCompanyName = companyName;
  }

  /**
   * Stores the consumption formatted for display.
   *
   * @param currentConsumption consumption value.
   */
  public void setConsumption(double currentConsumption) {
    // Formats with the current mLanguage; a later setLanguage call does not reformat this stored
    // text.
    mConsumption = calculateInRightMagnitude(currentConsumption);
  }

  public void setCountry(String country) {
    this.mCountry = country;
  }

  public void setEmail(String mEmail) {
    this.mEmail = mEmail;
  }

  public void setEnergyRecommendationsSettings(IEnergyRecommendationsSettings energyRecommendationsSettings) {
    mEnergyRecommendationsSettings = energyRecommendationsSettings;
  }

  public void setFirstName(String firstName) {
    this.mFirstName = firstName;
  }

  public void setFormerHeatingType(String formerHeatingType) {
    mFormerHeatingType = formerHeatingType;
  }

  /**
   * Sets the gateway of the user.
   *
   * @param gateway the gateway.
   */
  public void setGateway(IGateway gateway) {
    mGateway = gateway;
  }

  public void setGeneralSettings(IGeneralSettings generalSettings) {
    mGeneralSettings = generalSettings;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public void setInvitedUsersCount(int invitedUsersCount) {
    mInvitedUsersCount = invitedUsersCount;
  }

  public void setLanguage(String language) {
    // With no language from the API the app's current language is used; otherwise the API key is
    // looked up.
    mLanguage = language == null ? CurrentLanguage.getCurrentLanguage() : AppLang.getLanguageByApiKey(language);
  }

  public void setLastName(String lastName) {
    this.mLastName = lastName;
  }

  /**
   * Sets the subscription license.
   *
   * @param license value will contain final license information.
   */
  public void setLicense(ILicense license) {
    mLicense = license;
  }

  public void setNotificationSettings(INotificationSettings notificationSettings) {
    mNotificationSettings = notificationSettings;
  }

  /**
   * The configuration of the OEMs.
   *
   * @param oem settings used for OEM configurations.
   */
  public void setOem(IOEM oem) {
    mOem = oem;
  }

  public void setPersonalization(HashMap<String, List<PersonalizationModeAPIResponse>> personalization) {
    mPersonalization = personalization;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Stores the production formatted for display.
   *
   * @param currentProduction production value.
   */
  public void setProduction(double currentProduction) {
    mProduction = calculateInRightMagnitude(currentProduction);
  }

  public void setRole(AppUserRole role) {
    mRole = role;
  }

  /**
   * Parses the role from its API text through AppUserRole.getUserRole; the enum overload sets it
   * directly.
   */
  public void setRole(String role) {
    mRole = AppUserRole.getUserRole(role);
  }

  public void setStatus(String status) {
    this.mStatus = status;
  }

  public void setStreet(String street) {
    this.mStreet = street;
  }

  public void setToken(String token) {
    this.mToken = token;
  }

  public void setUploadedFiles(int uploadedFiles) {
    mUploadedFiles = uploadedFiles;
  }

  public void setViewersPermission(List<ViewerApiResponse> viewersPermissionList) {

    if (viewersPermissionList != null && !viewersPermissionList.isEmpty()) {
      // A null or empty input leaves the existing list untouched, so this setter cannot clear
      // viewers; a non-empty input replaces the list rather than merging with it.
      viewersPermission = viewersPermissionList.stream().map(ViewerApiResponse::convertToLocalViewer).collect(Collectors.toList());
    }
  }

  public void setZip(String zip) {
    this.mZip = zip;
  }

  /**
   * Statuses of end-user.
   */
  @Override
  public EndUserStatuses status() {

    // Matching is exact and case-sensitive, and any other text, including null, counts as pending;
    // UNKNOWN is never returned here.
    if ("active".equals(mStatus)) {
      return EndUserStatuses.ACTIVE;
    }

    if ("deactivated".equals(mStatus)) {
      return EndUserStatuses.DEACTIVATED;
    }

    return EndUserStatuses.PENDING;
  }

  /**
   * Uploaded files value.
   *
   * @return uploaded files.
   */
  @Override
  public int uploadedFiles() {
    return mUploadedFiles;
  }

  /**
   * Each constant carries a display label; UNKNOWN has an empty one.
   */
  public enum EndUserStatuses {

    ACTIVE("Active"), DEACTIVATED("Deactivated"), PENDING("Pending user confirmation"), UNKNOWN("");

    private final String mEndUserStatus;

    EndUserStatuses(String status) {
      mEndUserStatus = status;
    }
  }

}
