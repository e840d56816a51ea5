/*
 * Holds a license as Gson parses it from the API, with every field nullable and defaulting to
 * null, and converts it to the local License model.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.payment

import com.google.gson.annotations.SerializedName
import com.fenlerel.solarmangerenduser.data.model.local.payments.License
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions

data class LicenseApiResponse(
    @SerializedName("_id")
    val id: String? = null,
    val licenseCode: String? = null,
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
    val restrictions: Restrictions? = null,
    val editableForAppIdentifiers: List<String>? = null
){
    fun convertToLicense(): License {
        // When name is null, title takes its place; when both are null, License gets null there.
        return License(id,licenseCode,name?:title,description,type,restrictions,editableForAppIdentifiers)
    }
}
