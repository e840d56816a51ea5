/*
 * Contract that the user-detail fragment's presenter field is typed as, so ClearTokenAction clears
 * the form through it. Beyond clearForm, it offers status, loading and message calls and a way to
 * read the current email.
 */
package app.ui.userdetailed;

import android.graphics.Bitmap;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;

import app.base.BasePresenterContract;

public interface ProfileView extends BasePresenterContract {
    void clearForm();

    /**
     * The four show methods fill the profile with different field sets: basic, full with tax and
     * bank data, billing with an address object, and company with VAT and company name.
     */
    void showProfileData(String firstName, String lastName, Bitmap profileImage, String email, AppLang language, String contactPhone);

    void showFullProfile(String firstName, String lastName, Bitmap profileImage, String email, String contactPhone, String address, String city, String taxNumber, AppLang language, String bankAccount);

    void showBillingProfile(String firstName, String lastName, Bitmap profileImage, String email, String streetAndNumber, String postalCodeAndCity, String country, String comment, AppLang language, String contactPhone, BillingAddress billingAddress);

    void showCompanyProfile(String firstName, String lastName, Bitmap profileImage, String email, String contactPhone, String street, String city, String postalCode, String vatId, String companyName, AppLang language, String country);

    void showMessage(String message);

    void showSuccess();

    void showError();

    void showLoading();

    void hideLoading();

    String getCurrentEmail();

}
