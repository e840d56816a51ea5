/*
 * Gson request body that completes an invited user's signup. Every value is fixed in the
 * constructor and serialized under the key given by its @SerializedName. Role is written as a
 * nested object, and the billing address is written as a BillingAddress object.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.google.gson.annotations.SerializedName;

/**
 * Body of /signup/complete: the invited user's registration.
 */
public class UserRegistrationApiModel {
    @SerializedName("code")
    private final String code;
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;
    @SerializedName("email")
    private final String email;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("password")
    private final String password;
    @SerializedName("country")
    private final String country;
    /**
     * This field is sent as "company_name", not "company".
     */
    @SerializedName("company_name")
    private final String company;
    @SerializedName("language")
    private final String language;
    @SerializedName("street")
    private final String street;
    @SerializedName("city")
    private final String city;
    @SerializedName("zip")
    private final String zip;
    /**
     * Because this is a primitive, it is always written, as false when the caller passes false.
     */
    @SerializedName("isTacAndPpAccepted")
    private final boolean isTacAndPpAccepted;
    @SerializedName("role")
    private final Role role;
    /**
     * This field is sent under "formerHeatingPump", although the field is called heatingType.
     */
    @SerializedName("formerHeatingPump")
    private final String heatingType;
    /**
     * By default Gson skips null fields, so a null billing address leaves the key out of the body.
     */
    @SerializedName("billingAddress")
    private final BillingAddress billingAddress;

    /**
     * The arguments are assigned by position. Many String parameters sit next to each other, so
     * two swapped arguments still compile and reach the wrong keys.
     */
    public UserRegistrationApiModel(String code, String firstName, String lastName, String email, String phone, String password, String country, String company, String language, String street, String city, String zip, boolean isTacAndPpAccepted, Role role, String heatingType, BillingAddress billingAddress) {
        this.code = code;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.country = country;
        this.company = company;
        this.language = language;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.isTacAndPpAccepted = isTacAndPpAccepted;
        this.role = role;
        this.heatingType = heatingType;
        this.billingAddress = billingAddress;
    }

    /**
     * Role is nested in the body under the backend's keys "_id" and "__v". The value of "__v" is
     * kept as a String.
     */
    public static class Role {
        @SerializedName("_id")
        private final String id;
        @SerializedName("name")
        private final String name;
        @SerializedName("description")
        private final String description;
        @SerializedName("type")
        private final String type;
        @SerializedName("__v")
        private final String v;

        public Role(String id, String name, String description, String type, String v) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.type = type;
            this.v = v;
        }
    }
}
