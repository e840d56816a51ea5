/*
 * Holds one dynamic tariff provider as received from the API and converts it into the local
 * DynamicTariffProvider model.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider
import com.fenlerel.solarmangerenduser.data.model.local.ProviderInfo

data class ProviderAPIResponse(
    val value: String,
    val label: String,
    val type: String,
    val info: ProviderInfoApiResponse?,
    val tariffTypes: List<String>
) {
    fun convertToLocalModel(): DynamicTariffProvider {
        return DynamicTariffProvider(
            value,
            label,
            DynamicTariffProvider.ProviderType.getProviderType(type),
            ProviderInfo(
               info?.text,
                info?.linkText,
                info?.linkUrl,
                info?.connectedText,
                info?.connectedLinkText,
                info?.connectedLinkUrl
            )
        )
    }
}
