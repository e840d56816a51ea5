/*
 * Holds a parsed reply made of a JWT string under "jwt" and a nested user object under "user", and
 * turns the user part into the app's local User model. Callers read getToken and getUserAPI after
 * Gson parsing, then call convertToUser on the nested object. convertToUser copies the scalar
 * fields and calls convertToCompany and convertToOem for the two organisations. Gateway, license,
 * settings and notification parts are handed to each response's own converter only when they are
 * present.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.request.EnergyRecommendationResponseModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.LicenseApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.OEM;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserAPIResponse {

    /**
     * Raw JWT string from the "jwt" key, returned unchanged by getToken.
     */
    @SerializedName("jwt")
    private String mToken;

    @SerializedName("user")
    private UserApi mUserApi;

    public String getToken() {
        return mToken;
    }

    public UserApi getUserAPI() {
        return mUserApi;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response; Gson fills it
     * from the "user" object.
     */
    public class UserApi {
        @SerializedName("_id")
        private String mId;

        @SerializedName("status")
        private String mStatus;

        @SerializedName("language")
        private String mLanguage;

        /**
         * Nested role object; convertToUser copies only its type string into the User.
         */
        @SerializedName("role")
        private UserRoleApi mRole;

        @SerializedName("email")
        private String mEmail;

        @SerializedName("first_name")
        private String mFirstName;

        @SerializedName("last_name")
        private String mLastName;

        @SerializedName("avatar")
        private AvatarAPIResponse mAvatar;

        @SerializedName("company")
        private CompanyAPIResponse mCompany;

        @SerializedName("company_name")
        private String mCompanyName;

        @SerializedName("oem_company_logo")
        private AvatarAPIResponse mOEMLogo;

        @SerializedName("company_logo")
        private AvatarAPIResponse mCompanyLogo;

        /**
         * Primitive numbers stay 0 when their key is missing and are copied unchanged into the
         * User.
         */
        @SerializedName("production")
        private double mProduction;

        @SerializedName("consumption")
        private double mConsumption;

        @SerializedName("connectedOem")
        private OEMAPIResponse mOem;

        @SerializedName("gateway")
        private GatewayAPIResponse mGateway;

        @SerializedName("license")
        private LicenseApiResponse mLicense;

        @SerializedName("settings")
        private GeneralSettingsAPIResponse mGeneralSettings;

        /**
         * Handed to the User as this same map; each string key holds a list of personalization
         * modes.
         */
        @SerializedName("personalization")
        private HashMap<String, List<PersonalizationModeAPIResponse>> mPersonalization;

        @SerializedName("uploadedFiles")
        private int mUploadedFiles;

        @SerializedName("notificationSettings")
        private NotificationSettingsAPIResponse mNotificationSetting;

        @SerializedName("phone")
        private String mPhone;

        @SerializedName("moostNotificationSettings")
        private EnergyRecommendationResponseModel moostNotificationSettings;

        /**
         * Has no SerializedName, so Gson matches the JSON key "billingAddress" by field name; it
         * reaches the User without conversion.
         */
        private BillingAddress billingAddress;

        @SerializedName("street")
        private String mStreet;

        @SerializedName("zip")
        private String mZip;

        @SerializedName("city")
        private String mCity;

        @SerializedName("country")
        private String mCountry;

        /**
         * Boxed so that a missing key stays null; convertToUser tests only for presence, not for
         * true.
         */
        @SerializedName("demo")
        private Boolean isDemo;

        /**
         * Count read from "inviteesCount" and stored on the User as the invited users count.
         */
        @SerializedName("inviteesCount")
        private int mUserViewersCount;

        @SerializedName("userViewers")
        private List<ViewerApiResponse> viewers = new ArrayList<>();

        /**
         * Has no annotation, so it is filled from the key "formerHeatingPump"; it becomes the
         * User's former heating type.
         */
        private String formerHeatingPump;

        /**
         * Always returns a new Company, which keeps its defaults when mCompany is null. The logo
         * URL comes from the separate top-level "company_logo" object and is applied only when
         * both that object and mCompany exist.
         */
        private Company convertToCompany() {
            Company company = new Company();

            if (mCompany != null) {
                company.setId(mCompany.getId());
                company.setName(mCompany.getName());
                company.setVisibleLogo(mCompany.isVisibleInApp());
                company.setLinkForLogo(mCompany.getLinkForLogo());

                if (mCompanyLogo != null) {
                    company.setLogoImageUrl(mCompanyLogo.getUrl());
                }
            }

            return company;
        }

        /**
         * Fills the OEM only when both "connectedOem" and "oem_company_logo" are present. If
         * either one is null, the returned OEM keeps its defaults even when the other carries
         * data.
         */
        private OEM convertToOem() {
            OEM oem = new OEM();

            if (mOem != null && mOEMLogo != null) {
                oem.setId(mOem.getId());
                oem.setName(mOem.getName());
                oem.setVisibleLogo(mOem.isVisibleInApp());
                oem.setLogoImageUrl(mOEMLogo.getUrl());
                oem.setLinkForLogo(mOem.getLinkForLogo());
            }

            return oem;
        }

        /**
         * Builds a fresh User on each call. When an optional nested part is null, its setter is
         * skipped and the User default stays. Notification and energy recommendation settings are
         * the exception: they are set to null explicitly.
         */
        public User convertToUser() {
            User user = new User();

            user.setId(mId);
            user.setStatus(mStatus);
            user.setLanguage(mLanguage);
            user.setEmail(mEmail);
            user.setFirstName(mFirstName);
            user.setLastName(mLastName);

            if (mAvatar != null) {
                user.setAvatar(mAvatar.getUrl());
            }

            // The role type is set first and the demo check runs after it, so the demo check wins.
            // With role type X and "demo": false, the role still ends as AppUserRole.DEMO, because
            // only non-null is tested.
            if (mRole != null) {
                user.setRole(mRole.getType());
            }

            if(isDemo !=null){
                user.setRole(AppUserRole.DEMO);
            }

            // Company and OEM are never null on the User, because both converters always return
            // new objects.
            user.setCompany(convertToCompany());
            user.setOem(convertToOem());
            user.setProduction(mProduction);
            user.setConsumption(mConsumption);

            if (mGateway != null) {
                user.setGateway(mGateway.convertToGateway());
            }

            if (mLicense != null) {
                user.setLicense(mLicense.convertToLicense());
            }

            if (mGeneralSettings != null) {
                user.setGeneralSettings(mGeneralSettings.convertToGeneralSettings());
            }

            user.setPersonalization(mPersonalization);
            user.setNotificationSettings(mNotificationSetting == null ? null: mNotificationSetting.convertToNotificationSettings());
            user.setEnergyRecommendationsSettings(moostNotificationSettings != null ? moostNotificationSettings.convertToEnergyRecommendationsLocalSettings(): null);
            user.setBillingAddress(billingAddress);
            user.setPhone(mPhone);
            user.setUploadedFiles(mUploadedFiles);
            user.setInvitedUsersCount(mUserViewersCount);
            user.setCity(mCity);
            user.setStreet(mStreet);
            user.setZip(mZip);
            user.setCountry(mCountry);
            user.setCompanyName(mCompanyName);
            user.setFormerHeatingType(formerHeatingPump);
            user.setViewersPermission(viewers);

            return user;
        }

        /**
         * Holds the "type" and "name" strings of the role object.
         */
        public class UserRoleApi {
            @SerializedName("type")
            private String mType;

            @SerializedName("name")
            private String mName;

            public String getName() {
                return mName;
            }

            public String getType() {
                return mType;
            }

        }

    }
}
