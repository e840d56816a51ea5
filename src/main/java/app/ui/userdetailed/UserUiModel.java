/*
 * Serializable models for user-detail screens with four concrete subclasses. One holds names,
 * email, country and language only; one adds a phone and a street, city and zip address; one adds
 * a BillingAddress on top of that; and one adds a company name and a password. Each subclass
 * passes the shared values to the abstract base and also keeps its own final copies, whose getters
 * override the base ones; both sets are assigned from the same constructor arguments, so they hold
 * the same values. Each subclass defines field-by-field equality, a hash folded through
 * StateMappings.combineHash, and a toString listing its fields.
 */
package app.ui.userdetailed;

import app.support.StateMappings;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base stores five final fields and checks none of them for null. The subclass constructors
 * add the null checks after super(), and every subclass overrides all five getters.
 */
public abstract class UserUiModel implements Serializable {
    public final String firstName;
    public final String lastName;
    public final String email;
    /**
     * No constructor in this hierarchy checks country for null, so getCountry may return null.
     */
    public final String country;
    public final AppLang language;

    public UserUiModel(String firstName, String lastName, String email, String country, AppLang language) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.country = country;
        this.language = language;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public AppLang getLanguage() {
        return language;
    }

    /**
     * Holds the shared fields only, with no phone or address, under subclass field names that
     * differ from the base ones.
     */
    public final static class SubUserUiModel extends UserUiModel {
        public final String givenName;
        public final String familyName;
        public final String contactEmail;
        public final String countryName;

        public final AppLang languageChoice;

        /**
         * Names, email and language must be non-null and country may be null. Because the checks
         * follow super(), a rejected argument has already been stored in the base fields of the
         * object being abandoned.
         */
        public SubUserUiModel(String firstName, String lastName, String email, String country, AppLang language) {
            super(firstName, lastName, email, country, language);
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(language, "language");
            this.givenName = firstName;
            this.familyName = lastName;
            this.contactEmail = email;
            this.countryName = country;
            this.languageChoice = language;
        }

        /**
         * Each getter returns the subclass copy, which equals the base value because both come
         * from the same argument.
         */
        @Override
        public final String getFirstName() {
            return this.givenName;
        }

        @Override
        public final String getLastName() {
            return this.familyName;
        }

        @Override
        public final String getEmail() {
            return this.contactEmail;
        }

        @Override
        public final String getCountry() {
            return this.countryName;
        }

        @Override
        public final AppLang getLanguage() {
            return this.languageChoice;
        }

        /**
         * Only another SubUserUiModel can be equal. The fields are compared in declaration order
         * and the method returns at the first mismatch. Strings use Intrinsics.areEqual, which
         * accepts nulls, and language is compared by reference.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubUserUiModel)) {
                return false;
            }
            SubUserUiModel otherModel = (SubUserUiModel) other;
            if (!Intrinsics.areEqual(this.givenName, otherModel.givenName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.familyName, otherModel.familyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contactEmail, otherModel.contactEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryName, otherModel.countryName)) {
                return false;
            }
            return this.languageChoice == otherModel.languageChoice;
        }

        /**
         * Seeds with the first name's hash times 31, folds the last name, email and country
         * through StateMappings.combineHash with 31 as the third argument, and adds the language
         * hash last without a further multiply. Calling hashCode directly on givenName and
         * languageChoice relies on the constructor having rejected nulls for them.
         */
        @Override
        public final int hashCode() {
            int result = this.givenName.hashCode() * 31;
            result = StateMappings.combineHash(this.familyName, result, 31);
            result = StateMappings.combineHash(this.contactEmail, result, 31);
            result = StateMappings.combineHash(this.countryName, result, 31);
            return this.languageChoice.hashCode() + result;
        }

        /**
         * Labels each value with the constructor parameter name (firstName, email and so on)
         * rather than the field name.
         */
        @Override
        public final String toString() {
            return "SubUserUIModel(firstName=" + this.givenName + ", lastName=" + this.familyName + ", email=" + this.contactEmail + ", country=" + this.countryName + ", language=" + this.languageChoice + ")";
        }
    }

    /**
     * Adds a phone and a street, city and zip address to the shared fields. Every argument except
     * country must be non-null.
     */
    public final static class ViewerUiModel extends UserUiModel {
        public final String givenName;
        public final String familyName;
        public final String contactEmail;
        public final String phoneNumber;
        public final String streetAddress;
        public final String cityName;
        public final String postalCode;
        public final String countryName;

        public final AppLang languageChoice;

        /**
         * The postal code is checked under the name "zip", so a null postal code is reported with
         * that name.
         */
        public ViewerUiModel(
                String firstName,
                String lastName,
                String email,
                String phoneNumber,
                String street,
                String city,
                String postalCode,
                String country,
                AppLang language
        ) {
            super(firstName, lastName, email, country, language);
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(street, "street");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(postalCode, "zip");
            Intrinsics.checkNotNullParameter(language, "language");
            this.givenName = firstName;
            this.familyName = lastName;
            this.contactEmail = email;
            this.phoneNumber = phoneNumber;
            this.streetAddress = street;
            this.cityName = city;
            this.postalCode = postalCode;
            this.countryName = country;
            this.languageChoice = language;
        }

        @Override
        public final String getFirstName() {
            return this.givenName;
        }

        @Override
        public final String getLastName() {
            return this.familyName;
        }

        @Override
        public final String getEmail() {
            return this.contactEmail;
        }

        @Override
        public final String getCountry() {
            return this.countryName;
        }

        @Override
        public final AppLang getLanguage() {
            return this.languageChoice;
        }

        /**
         * Only another ViewerUiModel can be equal. All nine fields are compared in declaration
         * order and the method returns false at the first difference; language is compared by
         * reference.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ViewerUiModel)) {
                return false;
            }
            ViewerUiModel otherModel = (ViewerUiModel) other;
            if (!Intrinsics.areEqual(this.givenName, otherModel.givenName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.familyName, otherModel.familyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contactEmail, otherModel.contactEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phoneNumber, otherModel.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.streetAddress, otherModel.streetAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cityName, otherModel.cityName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postalCode, otherModel.postalCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryName, otherModel.countryName)) {
                return false;
            }
            return this.languageChoice == otherModel.languageChoice;
        }

        /**
         * Uses the same folding scheme as SubUserUiModel, extended over phone, street, city and
         * postal code, with the language hash added last.
         */
        @Override
        public final int hashCode() {
            int result = this.givenName.hashCode() * 31;
            result = StateMappings.combineHash(this.familyName, result, 31);
            result = StateMappings.combineHash(this.contactEmail, result, 31);
            result = StateMappings.combineHash(this.phoneNumber, result, 31);
            result = StateMappings.combineHash(this.streetAddress, result, 31);
            result = StateMappings.combineHash(this.cityName, result, 31);
            result = StateMappings.combineHash(this.postalCode, result, 31);
            result = StateMappings.combineHash(this.countryName, result, 31);
            return this.languageChoice.hashCode() + result;
        }

        /**
         * Uses the parameter names street, city and zip as labels for the address fields.
         */
        @Override
        public final String toString() {
            return "ViewerUIModel(firstName=" + this.givenName + ", lastName=" + this.familyName + ", email=" + this.contactEmail + ", phoneNumber=" + this.phoneNumber + ", street=" + this.streetAddress + ", city=" + this.cityName + ", zip=" + this.postalCode + ", country=" + this.countryName + ", language=" + this.languageChoice + ")";
        }
    }

    /**
     * Holds the same fields as ViewerUiModel plus a billing address. The constructor checks every
     * argument except country and billingAddress.
     */
    public final static class PropertyManagementUiModel extends UserUiModel {
        public final String givenName;
        public final String familyName;
        public final String contactEmail;
        public final String phoneNumber;
        public final String streetAddress;
        public final String cityName;
        public final String postalCode;
        public final String countryName;

        public final AppLang languageChoice;
        /**
         * The only field in this hierarchy of a non-String, non-AppLang type. It is compared
         * through Intrinsics.areEqual, so equality depends on BillingAddress's own equals.
         */
        public final BillingAddress billingAddress;

        public PropertyManagementUiModel(
                String firstName,
                String lastName,
                String email,
                String phoneNumber,
                String street,
                String city,
                String postalCode,
                String country,
                AppLang language,
                BillingAddress billingAddress
        ) {
            super(firstName, lastName, email, country, language);
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(street, "street");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(postalCode, "zip");
            Intrinsics.checkNotNullParameter(language, "language");
            this.givenName = firstName;
            this.familyName = lastName;
            this.contactEmail = email;
            this.phoneNumber = phoneNumber;
            this.streetAddress = street;
            this.cityName = city;
            this.postalCode = postalCode;
            this.countryName = country;
            this.languageChoice = language;
            this.billingAddress = billingAddress;
        }

        @Override
        public final String getFirstName() {
            return this.givenName;
        }

        @Override
        public final String getLastName() {
            return this.familyName;
        }

        @Override
        public final String getEmail() {
            return this.contactEmail;
        }

        @Override
        public final String getCountry() {
            return this.countryName;
        }

        @Override
        public final AppLang getLanguage() {
            return this.languageChoice;
        }

        /**
         * Only another PropertyManagementUiModel can be equal. Language is compared by reference
         * and is checked before the billing address, which is the last field compared.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PropertyManagementUiModel)) {
                return false;
            }
            PropertyManagementUiModel otherModel = (PropertyManagementUiModel) other;
            if (!Intrinsics.areEqual(this.givenName, otherModel.givenName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.familyName, otherModel.familyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contactEmail, otherModel.contactEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phoneNumber, otherModel.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.streetAddress, otherModel.streetAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cityName, otherModel.cityName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postalCode, otherModel.postalCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryName, otherModel.countryName)) {
                return false;
            }
            if (this.languageChoice != otherModel.languageChoice) {
                return false;
            }
            return Intrinsics.areEqual(this.billingAddress, otherModel.billingAddress);
        }

        /**
         * Differs from the other models at the end: the language-plus-result sum is multiplied by
         * 31 once more and then the billing address hash is added, so the billing address takes
         * part in the hash as well as in equals.
         */
        @Override
        public final int hashCode() {
            int result = this.givenName.hashCode() * 31;
            result = StateMappings.combineHash(this.familyName, result, 31);
            result = StateMappings.combineHash(this.contactEmail, result, 31);
            result = StateMappings.combineHash(this.phoneNumber, result, 31);
            result = StateMappings.combineHash(this.streetAddress, result, 31);
            result = StateMappings.combineHash(this.cityName, result, 31);
            result = StateMappings.combineHash(this.postalCode, result, 31);
            result = StateMappings.combineHash(this.countryName, result, 31);
            result = (this.languageChoice.hashCode() + result) * 31;
            return this.billingAddress.hashCode() + result;
        }

        /**
         * Appends the billing address through its own toString after the language.
         */
        @Override
        public final String toString() {
            return "PropertyManagementUiModel(" + "firstName=" + this.givenName + ", lastName=" + this.familyName + ", email=" + this.contactEmail + ", phoneNumber=" + this.phoneNumber + ", street=" + this.streetAddress + ", city=" + this.cityName + ", zip=" + this.postalCode + ", country=" + this.countryName + ", language=" + this.languageChoice + ", billingAddress=" + this.billingAddress + ')';
        }
    }

    /**
     * The only model with a company name and a password. companyName comes first in the
     * constructor, in equals and in the hash.
     */
    public final static class EndUserUiModel extends UserUiModel {
        public final String companyName;
        public final String givenName;
        public final String familyName;
        public final String contactEmail;
        public final String password;
        public final String phoneNumber;
        public final String streetAddress;
        public final String cityName;
        public final String postalCode;
        public final String countryName;

        public final AppLang languageChoice;

        /**
         * Takes eleven parameters; all except country must be non-null, including the company name
         * and password.
         */
        public EndUserUiModel(
                String company,
                String firstName,
                String lastName,
                String email,
                String password,
                String phoneNumber,
                String street,
                String city,
                String postalCode,
                String country,
                AppLang language
        ) {
            super(firstName, lastName, email, country, language);
            Intrinsics.checkNotNullParameter(company, "company");
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(street, "street");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(postalCode, "zip");
            Intrinsics.checkNotNullParameter(language, "language");
            this.companyName = company;
            this.givenName = firstName;
            this.familyName = lastName;
            this.contactEmail = email;
            this.password = password;
            this.phoneNumber = phoneNumber;
            this.streetAddress = street;
            this.cityName = city;
            this.postalCode = postalCode;
            this.countryName = country;
            this.languageChoice = language;
        }

        @Override
        public final String getFirstName() {
            return this.givenName;
        }

        @Override
        public final String getLastName() {
            return this.familyName;
        }

        @Override
        public final String getEmail() {
            return this.contactEmail;
        }

        @Override
        public final String getCountry() {
            return this.countryName;
        }

        @Override
        public final AppLang getLanguage() {
            return this.languageChoice;
        }

        /**
         * Only another EndUserUiModel can be equal. Company name and password are compared along
         * with the other fields, in declaration order, and language is compared by reference.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EndUserUiModel)) {
                return false;
            }
            EndUserUiModel otherModel = (EndUserUiModel) other;
            if (!Intrinsics.areEqual(this.companyName, otherModel.companyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.givenName, otherModel.givenName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.familyName, otherModel.familyName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contactEmail, otherModel.contactEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, otherModel.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phoneNumber, otherModel.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.streetAddress, otherModel.streetAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cityName, otherModel.cityName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postalCode, otherModel.postalCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryName, otherModel.countryName)) {
                return false;
            }
            return this.languageChoice == otherModel.languageChoice;
        }

        /**
         * Seeds with the company name's hash times 31 instead of the first name's, then folds the
         * remaining nine String fields through StateMappings.combineHash and adds the language
         * hash.
         */
        @Override
        public final int hashCode() {
            int result = this.companyName.hashCode() * 31;
            result = StateMappings.combineHash(this.givenName, result, 31);
            result = StateMappings.combineHash(this.familyName, result, 31);
            result = StateMappings.combineHash(this.contactEmail, result, 31);
            result = StateMappings.combineHash(this.password, result, 31);
            result = StateMappings.combineHash(this.phoneNumber, result, 31);
            result = StateMappings.combineHash(this.streetAddress, result, 31);
            result = StateMappings.combineHash(this.cityName, result, 31);
            result = StateMappings.combineHash(this.postalCode, result, 31);
            result = StateMappings.combineHash(this.countryName, result, 31);
            return this.languageChoice.hashCode() + result;
        }

        /**
         * Lists all eleven values in constructor order, labelled with the parameter names.
         */
        @Override
        public final String toString() {
            return "EndUserUIModel(company=" + this.companyName + ", firstName=" + this.givenName + ", lastName=" + this.familyName + ", email=" + this.contactEmail + ", password=" + this.password + ", phoneNumber=" + this.phoneNumber + ", street=" + this.streetAddress + ", city=" + this.cityName + ", zip=" + this.postalCode + ", country=" + this.countryName + ", language=" + this.languageChoice + ")";
        }
    }
}
