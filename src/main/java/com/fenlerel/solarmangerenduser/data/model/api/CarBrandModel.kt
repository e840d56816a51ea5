package com.fenlerel.solarmangerenduser.data.model.api

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A car brand to link a car with. logo holds the image data after the comma of the response's
 * logo; a brand known only by name (relinking) has no logo and no auth type.
 */
@Parcelize
data class CarBrandModel @JvmOverloads constructor(
    val id: String?,
    var name: String?,
    var logo: String? = null,
    var authType: String? = null
) : Parcelable
