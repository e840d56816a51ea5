/*
 * Checks user-profile form input and sends each accepted form to the user interactor, reporting
 * outcomes through the attached ProfileNavigator view. The four submit methods share one shape: a
 * chain of field checks that stops at the first failure and shows one snack bar, a phone rule that
 * depends on whether the Thermondo OEM is current, then loading, a UserApiModel build and an
 * updateUserProfile call with a success callback and a PresenterErrorHandler bound to this
 * presenter. The email goes out only when it differs from initialValue. The view may be absent, so
 * every view call is null-guarded.
 */
package app.ui.userdetailed;

import android.content.Context;
import android.graphics.Bitmap;


import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.api.DeviceCallback;
import app.callbacks3.ContextEventCheck;
import app.callbacks3.EventMetadataLoader;
import app.prefs.AppPreferences;
import app.repository.SettingsActionHandler;
import app.ui.endusers.EndUsersResultCallback;
import app.view.UserView;

import app.users.FilterResultCallback;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserApiModel;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * The view field and getAppLang are inherited rather than declared here. Each method reads view
 * into a local and checks it before use, because the presenter can run while no view is attached;
 * in that case the checks still run but nothing is shown.
 */
public final class RegistrationPresenter extends BasePresenter<ProfileNavigator> implements ProfileView {
    /**
     * All user requests in this class go through this interactor: profile updates, user removal,
     * the user lookup, and the three ProfileView overrides at the end of the class.
     */
    public final UserView userInteractor;
    /**
     * Email the form started with, assigned outside this class. Submit methods compare it with
     * Intrinsics.areEqual and send null for the email when they match, so an unchanged address is
     * left out of the request; two nulls also count as equal.
     */
    public String initialValue;

    /**
     * Hilt supplies the application context. Java requires the super call first, so BasePresenter
     * receives context and preferences before these null checks run.
     */
    @Inject
    public RegistrationPresenter(
            @ApplicationContext Context appContext,
            AppPreferences preferenceHelper,
            UserView userInteractor
    ) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.userInteractor = userInteractor;
    }

    /**
     * Checks both the profile address and billingAddress, which must be non-null because its
     * getters are called without a guard. Each rule tests the profile value first and the billing
     * value second, and the first failing rule shows its snack bar and ends the method with no
     * request. The order is first name, last name, zip, street, city, then phone. The zip rule is
     * given the city as its second argument for both addresses.
     */
    @Override
    public final void showBillingProfile(
            String firstName,
            String lastName,
            Bitmap profileImage, String email,
            String phoneNumber,
            String street,
            String city,
            String zip, AppLang language, String country,
            BillingAddress billingAddress
    ) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (isNameTooShort(firstName) || isNameTooShort(billingAddress.getFirstName())) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.first_name_too_short, new Object[0]);
            }
        } else if (isNameTooShort(lastName) || isNameTooShort(billingAddress.getLastName())) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.last_name_too_short, new Object[0]);
            }
        } else if (isZipInvalid(zip, city) ||
                isZipInvalid(billingAddress.getZip(), billingAddress.getCity())) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.zip_code_wrong, new Object[0]);
            }
        } else if (isStreetTooShort(street) || isStreetTooShort(billingAddress.getStreet())) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_street_too_short_title, new Object[0]);
            }
        } else if (isCityTooShort(city) || isCityTooShort(billingAddress.getCity())) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_city_too_short_title, new Object[0]);
            }
        } else {
            // A missing phone, or one shorter than five characters, in either place is accepted
            // only for the Thermondo OEM, which then sends null for the profile phone. For any
            // other OEM the user sees a snack bar and the view navigates back, and no update is
            // sent. Example: phone "1234" with another OEM stops here.
            if (isPhoneTooShort(phoneNumber) || isPhoneTooShort(billingAddress.getPhoneNumber())) {
                if (Oem.THERMONDO.isCurrent()) {
                    phoneNumber = null;
                } else {
                    ProfileNavigator view = this.view;
                    if (view != null) {
                        view.showSnackBar(R.string.error_should_not_be_empty_title, new Object[0]);
                    }
                    ProfileNavigator view2 = this.view;
                    if (view2 != null) {
                        view2.navigateBack();
                        return;
                    }
                    return;
                }
            }
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showLoading();
            }
            String newMail = Intrinsics.areEqual(initialValue, email) ? null : email;
            // The language travels as its API key, and the whole billingAddress is passed
            // alongside the profile address.
            UserApiModel userApiModel = new UserApiModel(
                    firstName,
                    lastName,
                    profileImage,
                    newMail,
                    phoneNumber != null ? phoneNumber : null,
                    language.getLanguageApiKey(),
                    street, city, zip, country, billingAddress
            );
            // showError in this class calls userInteractor.logout(). It runs after the request
            // model is built and before updateUserProfile is called.
            this.showError();
            AppLang appLang = getAppLang();
            // Success callback built from 4, this presenter and the current app language; failures
            // go to a PresenterErrorHandler wrapping this presenter.
            EventMetadataLoader callback = new EventMetadataLoader(4, this, appLang);

            PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);

            this.userInteractor.updateUserProfile(userApiModel, callback, errorHandler);
        }
    }

    /**
     * Runs no checks. It shows loading, calls showError (the interactor's logout), and then asks
     * the interactor to remove the user, with results going to a FilterResultCallback built from
     * 15 and this presenter.
     */
    @Override
    public final void clearForm() {
        ProfileNavigator view = this.view;
        if (view != null) {
            view.showLoading();
        }
        this.showError();
        FilterResultCallback callback = new FilterResultCallback(15, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);

        this.userInteractor.removeUser(callback, errorHandler);
    }

    /**
     * Uses the same check chain over profile fields only. The zip rule is keyed on country here,
     * so the Dutch pattern applies when country lowercases to "netherlands". After the city check
     * comes a tax-number rule and then the phone rule.
     */
    @Override
    public final void showCompanyProfile(
            String firstName,
            String lastName,
            Bitmap profileImage,
            String email,
            String phoneNumber,
            String companyName,
            String country, String street, String city, String zip,
            AppLang language,
            String taxNumber
    ) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (isNameTooShort(firstName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.first_name_too_short, new Object[0]);
            }
        } else if (isNameTooShort(lastName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.last_name_too_short, new Object[0]);
            }
        } else if (isZipInvalid(zip, country)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.zip_code_wrong, new Object[0]);
            }
        } else if (isStreetTooShort(street)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_street_too_short_title, new Object[0]);
            }
        } else if (isCityTooShort(city)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_city_too_short_title, new Object[0]);
            }
        } else if (taxNumber == null && Oem.THERMONDO.isCurrent()) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_empty_former_type, new Object[0]);
            }

            ProfileNavigator view2 = this.view;
            if (view2 != null) {
                view2.showAccountDeleted();
            }
        } else {
            // Same phone rule as the billing form, applied to the profile phone alone.
            if (isPhoneTooShort(phoneNumber)) {
                if (Oem.THERMONDO.isCurrent()) {
                    phoneNumber = null;
                } else {
                    ProfileNavigator view = this.view;
                    if (view != null) {
                        view.showSnackBar(R.string.error_should_not_be_empty_title, new Object[0]);
                    }
                    ProfileNavigator view2 = this.view;
                    if (view2 != null) {
                        view2.navigateBack();
                        return;
                    }
                    return;
                }
            }
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showLoading();
            }
            String newMail = Intrinsics.areEqual(initialValue, email) ? null : email;
            // The company request adds companyName, country and taxNumber to the personal fields.
            // taxNumber can still be null here when the OEM is not Thermondo.
            UserApiModel userApiModel = new UserApiModel(firstName, lastName, profileImage, newMail, phoneNumber != null ? phoneNumber : null, language.getLanguageApiKey(), street, city, zip, companyName, country, taxNumber);
            this.showError();
            AppLang appLang = this.getAppLang();
            // Success callback built from 2, this presenter and the app language.
            SettingsActionHandler callback = new SettingsActionHandler(2, this, appLang);

            PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
            this.userInteractor.updateUserProfile(userApiModel, callback, errorHandler);
        }
    }

    /**
     * Personal profile with an address but no billing or company data. It runs the company form's
     * checks without the tax-number rule, and keys the zip rule on city instead of country.
     */
    @Override
    public final void showFullProfile(
            String firstName,
            String lastName,
            Bitmap profileImage,
            String email,
            String phoneNumber,
            String street,
            String city,
            String zip,
            AppLang language,
            String country
    ) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (isNameTooShort(firstName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.first_name_too_short, new Object[0]);
            }
        } else if (isNameTooShort(lastName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.last_name_too_short, new Object[0]);
            }
        } else if (isZipInvalid(zip, city)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.zip_code_wrong, new Object[0]);
            }
        } else if (isStreetTooShort(street)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_street_too_short_title, new Object[0]);
            }
        } else if (isCityTooShort(city)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.error_city_too_short_title, new Object[0]);
            }
        } else {
            if (isPhoneTooShort(phoneNumber)) {
                if (Oem.THERMONDO.isCurrent()) {
                    phoneNumber = null;
                } else {
                    ProfileNavigator view = this.view;
                    if (view != null) {
                        view.showSnackBar(R.string.error_should_not_be_empty_title, new Object[0]);
                    }
                    ProfileNavigator view2 = this.view;
                    if (view2 != null) {
                        view2.navigateBack();
                        return;
                    }
                    return;
                }
            }
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showLoading();
            }
            String newMail = Intrinsics.areEqual(initialValue, email) ? null : email;
            UserApiModel userApiModel = new UserApiModel(firstName, lastName, profileImage, newMail, phoneNumber != null ? phoneNumber : null, language.getLanguageApiKey(), street, city, zip, country, null, 1024, null);
            this.showError();
            AppLang appLang = this.getAppLang();
            // Success callback built from 3, this presenter and the app language.
            ContextEventCheck callback = new ContextEventCheck(3, this, appLang);

            PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
            this.userInteractor.updateUserProfile(userApiModel, callback, errorHandler);
        }
    }

    /**
     * Smallest form: only the two names are checked, with no phone, address or zip rule. The
     * request carries null for the phone and only the country for location.
     */
    @Override
    public final void showProfileData(String firstName, String lastName, Bitmap profileImage, String email, AppLang language, String country) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (isNameTooShort(firstName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.first_name_too_short, new Object[0]);
            }
        } else if (isNameTooShort(lastName)) {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showSnackBar(R.string.last_name_too_short, new Object[0]);
            }
        } else {
            ProfileNavigator view = this.view;
            if (view != null) {
                view.showLoading();
            }
            String newMail = Intrinsics.areEqual(initialValue, email) ? null : email;
            UserApiModel userApiModel = new UserApiModel(firstName, lastName, profileImage, newMail, null, language.getLanguageApiKey(), country);
            this.showError();
            AppLang appLang = this.getAppLang();
            // Unlike the other success callbacks, this one takes the presenter and language first
            // and the number 3 last.
            EndUsersResultCallback callback = new EndUsersResultCallback(this, appLang, 3);

            PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
            this.userInteractor.updateUserProfile(userApiModel, callback, errorHandler);
        }
    }

    /**
     * A null or empty zip is always invalid. When the second argument lowercases under Locale.ROOT
     * to "netherlands", the whole zip must match the pattern: "1234AB" passes, while "1234ab" and
     * "1234 AB" fail because the letters must be upper case and no space is allowed. Otherwise
     * only the length counts: "8001" and "80331" pass, "123" fails, and "ABCDE" passes because
     * characters are not inspected.
     */
    public final boolean isZipInvalid(String zip, String city) {
        // Dutch postal codes are four digits followed by two letters; elsewhere four or five characters.
        return zip == null || zip.length() == 0 || (
                Intrinsics.areEqual(city != null ? city.toLowerCase(Locale.ROOT) : null, "netherlands")
                        ? !Pattern.compile("[0-9]{4}([A-Z]{2})").matcher(zip).matches()
                        : zip.length() != 5 && zip.length() != 4
                );
    }

    /**
     * The null and empty tests guard the length call. Any string under five characters counts as
     * too short, so "1234" fails and "12345" passes; digits are not checked.
     */
    public final boolean isPhoneTooShort(String phoneNumber) {
        return (phoneNumber == null || phoneNumber.length() == 0) || phoneNumber.length() < 5;
    }

    /**
     * Static, unlike the name and phone checks. Null, empty or fewer than three characters fails:
     * "Ab" fails and "Abc" passes. Spaces count, so three spaces pass.
     */
    public static boolean isStreetTooShort(String street) {
        return (street == null || street.length() == 0) ||
                street.length() < 3;
    }

    /**
     * Same three-character minimum as streets: "Ul" fails and "Ulm" passes. A null city is
     * reported as too short rather than throwing.
     */
    public static boolean isCityTooShort(String city) {
        return (city == null || city.length() == 0) ||
                city.length() < 3;
    }

    /**
     * Unlike the other checks, a null name does not count as too short: Intrinsics.checkNotNull
     * throws a NullPointerException. Callers must therefore pass non-null names, including the
     * billing names in showBillingProfile. "Jo" fails and "Joe" passes.
     */
    public final boolean isNameTooShort(String firstName) {
        Intrinsics.checkNotNull(firstName);
        return firstName.length() < 3;
    }

    /**
     * Shows the view's loading state, then hands the interactor a callback that hides loading and
     * shows the user it receives, cast to User. Failures go to the shared error handler.
     */
    @Override
    public final void showSuccess() {
        ProfileNavigator view = this.view;
        if (view != null) {
            view.showLoading();
        }
        UserView userView = this.userInteractor;
        userView.getUser();
        userView.showLoginDialog(user -> {
            ProfileNavigator navigator = this.view;
            if (navigator != null) {
                navigator.hideLoading();
                navigator.showUser((User) user);
            }
        }, new PresenterErrorHandler(this));
    }

    /**
     * Sends an update built from the single string through the one-argument UserApiModel
     * constructor. No checks or email comparison happen. On success the view hides loading and
     * shows its password-changed state.
     */
    @Override
    public final void showMessage(String message) {
        ProfileNavigator view = this.view;
        if (view != null) {
            view.showLoading();
        }
        UserApiModel userApiModel = new UserApiModel(message);
        this.showError();
        DeviceCallback<User> callback = user -> {
            ProfileNavigator navigator = this.view;
            if (navigator != null) {
                navigator.hideLoading();
                navigator.showPasswordChanged();
            }
        };
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);

        this.userInteractor.updateUserProfile(userApiModel, callback, errorHandler);
    }

    /**
     * Returns null when the interactor has no user.
     */
    @Override
    public final String getCurrentEmail() {
        User user = this.userInteractor.getUser();
        return user != null ? user.getEmail() : null;
    }

    /**
     * These three ProfileView overrides act on the interactor, not on the view: showLoading clears
     * settings, showError logs out and hideLoading refreshes the user. The view's own loading
     * indicator is driven by calling ProfileNavigator directly.
     */
    @Override
    public final void showLoading() {
        this.userInteractor.clearSettings();
    }

    /**
     * Called before every updateUserProfile and removeUser call in this class.
     */
    @Override
    public final void showError() {
        this.userInteractor.logout();
    }

    /**
     * The success callbacks above call the view's hideLoading, not this method.
     */
    @Override
    public final void hideLoading() {
        this.userInteractor.refreshUser();
    }
}
