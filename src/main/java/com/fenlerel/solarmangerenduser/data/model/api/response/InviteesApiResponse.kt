/*
 * Groups the viewers, companies and connectedOems from one JSON response, each as a list of
 * ViewerApiResponse entries.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.google.gson.annotations.SerializedName

data class InviteesApiResponse(
    @SerializedName("viewers") val viewers: List<ViewerApiResponse>,
    @SerializedName("companies") val companies: List<ViewerApiResponse>,
    @SerializedName("connectedOems") val connectedOems: List<ViewerApiResponse>
)
