/*
 * Validates the registration form and, when every check passes, builds the API request and sends
 * it. register checks fields in a fixed order and stops at the first failure with a snackbar, so
 * the user sees one error at a time. The address, zip, heating-type and phone rules apply only to
 * the end_user and viewer role types. On success it shows loading and passes the request to the
 * registration API with a success dispatcher and a RegistrationCallback, which hides loading on
 * failure.
 */
package app.registration;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationApiModel;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.callbacks2.CallbackDispatcher2;
import app.prefs.AppPreferences;
import app.view.UserView;

public final class RegistrationPresenter
        extends BasePresenter<RegistrationView>
        implements RegistrationActions {

    public final UserView registrationApi;

    @Inject
    public RegistrationPresenter(
            @ApplicationContext Context context,
            AppPreferences preferences,
            UserView registrationApi) {
        super(context, preferences);
        this.registrationApi = registrationApi;
    }

    @Override
    public void register(
            PredefinedRegistrationUserDataModel userData,
            String firstName,
            String lastName,
            String email,
            String phoneNumber,
            String password,
            String repeatPassword,
            String company,
            String language,
            String country,
            String street,
            String zipCode,
            String city,
            String heatingType,
            boolean isTacAndPpAccepted,
            BillingAddress billingAddress) {
        // Names need at least 3 characters and the password at least 6, so "Al" or "abc12" are
        // rejected. Nothing trims the input, so spaces count toward the length.
        if (firstName.length() < 3) {
            view.showSnackBar(R.string.first_name_too_short);
            return;
        }

        if (lastName.length() < 3) {
            view.showSnackBar(R.string.last_name_too_short);
            return;
        }

        if (password.length() < 6) {
            view.showSnackBar(R.string.password_too_short);
            return;
        }

        // The comparison is exact and case-sensitive.
        if (!password.equals(repeatPassword)) {
            view.showSnackBar(R.string.repeat_password_not_match);
            return;
        }

        // The country widget starts with no country, so null or empty here means the user never
        // picked one.
        if (country == null || country.isEmpty()) {
            view.showSnackBar(R.string.country_error);
            return;
        }

        // Role types other than end_user and viewer skip straight to the terms check, with no
        // address or phone validation.
        switch (userData.getRole().getType()) {
            case "end_user":
            case "viewer": {
                if (street.length() < 3) {
                    view.showSnackBar(R.string.error_street_too_short_title, 3);
                    return;
                }

                if (city.length() < 3) {
                    view.showSnackBar(R.string.error_city_too_short_title, 3);
                    return;
                }

                // Dutch zip codes are four digits followed by two capital letters, others have 4 or 5 characters
                boolean isZipCodeValid;
                // An empty zip is always invalid. For a country named Netherlands, in any case,
                // the zip must be four digits followed by two capital letters: "1234AB" passes,
                // while "1234ab" and "1234 AB" fail. Elsewhere only the length counts: "8001" and
                // "80331" pass, "123" and "123456" fail.
                if (!zipCode.isEmpty()) {
                    if (country.toLowerCase(Locale.ROOT).equals("netherlands")) {
                        Pattern pattern = Pattern.compile("[0-9]{4}([A-Z]{2})");
                        Matcher matcher = pattern.matcher(zipCode);
                        isZipCodeValid = matcher.matches();
                    } else {
                        isZipCodeValid = zipCode.length() == 5 || zipCode.length() == 4;
                    }
                } else {
                    isZipCodeValid = false;
                }

                if (!isZipCodeValid) {
                    view.showSnackBar(R.string.zip_code_wrong);
                    return;
                }

                // A missing heating type blocks only end users of the OEM that shows the
                // former-heating spinner; in every other case null is sent as it is.
                if (userData.getRole().getType().equals("end_user")) {
                    if (heatingType == null) {
                        if (Oem.THERMONDO.isCurrent()) {
                            view.showSnackBar(R.string.error_empty_former_type);
                            return;
                        }
                    }
                }

                // A missing phone number, or one shorter than 6 characters, is an error for every
                // OEM except this one. There it is sent as null instead, which makes the phone
                // optional.
                if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.length() < 6) {
                    if (!Oem.THERMONDO.isCurrent()) {
                        view.showSnackBar(R.string.phone_number_too_short);
                        return;
                    } else {
                        phoneNumber = null;
                    }
                }
            }
            break;
        }

        if (!isTacAndPpAccepted) {
            view.showSnackBar(R.string.fragment_registration_tac_and_pp_error);
            return;
        }

        // Loading is shown only after all checks pass; RegistrationCallback hides it again on any
        // failure.
        view.showLoading();

        // The role is copied field by field from the invitation data into the request's own Role
        // type.
        UserRegistrationApiModel.Role role = new UserRegistrationApiModel.Role(
                userData.getRole().getId(),
                userData.getRole().getName(),
                userData.getRole().getDescription(),
                userData.getRole().getType(),
                userData.getRole().getV()
        );

        // The invitation code from userData travels with the form values; phoneNumber may be null
        // at this point.
        UserRegistrationApiModel model = new UserRegistrationApiModel(
                userData.getCode(),
                firstName,
                lastName,
                email,
                phoneNumber,
                password,
                country,
                company,
                language,
                street,
                city,
                zipCode,
                isTacAndPpAccepted,
                role,
                heatingType,
                billingAddress
        );

        registrationApi.registerAccount(
                model,
                new CallbackDispatcher2(16, this),
                new RegistrationCallback(this));
    }

}
