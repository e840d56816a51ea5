/*
 * Holds user profile fields. Several constructors each set a different subset, and final getters
 * expose the values; there are no setters, so fields keep the values given at construction, and
 * any field a constructor does not set stays null. The photo is an Android Bitmap and the billing
 * address a local BillingAddress object. The constructor taking a mask and a
 * DefaultConstructorMarker forwards to the eleven-argument constructor after checking one mask
 * bit.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import android.graphics.Bitmap;

import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserApiModel {
    private BillingAddress billingAddress;
    private String city;
    private String company;
    private String country;
    private String email;
    private String firstName;
    private String formerHeatingType;
    private String language;
    private String lastName;
    private String phone;
    private Bitmap photo;
    private String street;
    private String zip;

    /**
     * Sets only names and email; address, phone, photo and the rest stay null.
     */
    public UserApiModel(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /**
     * Email-only instance; every other getter returns null.
     */
    public UserApiModel(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFormerHeatingType() {
        return this.formerHeatingType;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Bitmap getPhoto() {
        return this.photo;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getZip() {
        return this.zip;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final BillingAddress getBillingAddress() {
        return this.billingAddress;
    }

    /**
     * Profile without address: street, city, zip, company, former heating type and billing address
     * stay null.
     */
    public UserApiModel(String firstName, String lastName, Bitmap photo, String email, String phone, String language, String country) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.email = email;
        this.phone = phone;
        this.language = language;
        this.country = country;
    }

    // Bit 0x400 of the mask leaves the billing address at its default (null)
    public UserApiModel(String firstName, String lastName, Bitmap photo, String email, String phone, String language, String street, String city, String zip, String country, BillingAddress billingAddress, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1024 gives (1024 & 1024) != 0, so null is forwarded; mask 0 forwards
        // billingAddress unchanged, and other bits change nothing here.
        this(firstName, lastName, photo, email, phone, language, street, city, zip, country, (mask & 1024) != 0 ? null : billingAddress);
    }

    /**
     * Sets every field except company and former heating type, which stay null.
     */
    public UserApiModel(String firstName, String lastName, Bitmap photo, String email, String phone, String language, String street, String city, String zip, String country, BillingAddress billingAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.email = email;
        this.phone = phone;
        this.language = language;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.country = country;
        this.billingAddress = billingAddress;
    }

    /**
     * Sets company and former heating type but leaves billing address null; company comes right
     * before country, so swapping these two String arguments compiles without error.
     */
    public UserApiModel(String firstName, String lastName, Bitmap photo, String email, String phone, String language, String street, String city, String zip, String company, String country, String formerHeatingType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.email = email;
        this.phone = phone;
        this.language = language;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.company = company;
        this.country = country;
        this.formerHeatingType = formerHeatingType;
    }
}
