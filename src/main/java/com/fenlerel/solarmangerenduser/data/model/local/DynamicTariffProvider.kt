/*
 * Describes a selectable dynamic tariff provider, with optional info, classified by a ProviderType
 * that is resolved from a string key.
 */
package com.fenlerel.solarmangerenduser.data.model.local

data class DynamicTariffProvider(
    val value: String,
    val title: String,
    val type: ProviderType,
    val info: ProviderInfo?
) {

    enum class ProviderType(val typeKey: String) {
        SIMPLE("simple"),
        ZIP_CODE("zipCode"),
        OAUTH("oauth2"),
        METERING("meteringCode");

        companion object {
            /**
             * A key that matches no typeKey, including an empty one, falls back to SIMPLE instead
             * of failing.
             */
            fun getProviderType(key: String): ProviderType {
                for(item in values()) {
                    if (key == item.typeKey) return item
                }
                return SIMPLE
            }
        }
    }
}
