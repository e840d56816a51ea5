/*
 * Declares what the registration screen asks of its presenter: one register call carrying the
 * predefined user data, every form field, the terms acceptance flag and the billing address.
 */
package app.registration;

import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;

import app.base.BasePresenterContract;

/**
 * Presenter contract of the registration screen.
 */
public interface RegistrationActions extends BasePresenterContract {

    /**
     * Both password fields are passed as typed, so the implementation does any comparison of them.
     */
    void register(PredefinedRegistrationUserDataModel userData, String firstName, String lastName, String email,
                  String phoneNumber, String password, String repeatPassword, String company, String language, String country,
                  String street, String zipCode, String city, String heatingType, boolean isTacAndPpAccepted,
                  BillingAddress billingAddress);
}
