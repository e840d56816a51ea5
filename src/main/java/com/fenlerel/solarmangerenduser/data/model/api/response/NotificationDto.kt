/*
 * Mirrors a notification JSON object whose "_id" key maps to id. Every field is nullable and
 * defaults to null, so a missing key leaves its field null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NotificationDto(
    @SerializedName("_id") val id: String? = null,

    val title: String? = null,

    val text: String? = null,

    val type: String? = null,

    val viewed: Boolean? = null,

    val createdAt: String? = null,

    val updatedAt: String? = null
)
