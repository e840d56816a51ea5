/*
 * Holds a billing address whose fields are all nullable; Parcelable and Serializable let it be
 * passed between components, and Gson maps four snake_case JSON keys onto the camelCase
 * properties.
 */
package com.fenlerel.solarmangerenduser.data.model.local

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
data class BillingAddress(
    val country: String?,
    val street: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("first_name")val firstName: String?,
    val phoneNumber: String?,
    val email: String?,
    val zip: String?,
    @SerializedName("last_name") val lastName: String?,
    val city: String?,
    val billingReference: String?
) : Parcelable, Serializable
