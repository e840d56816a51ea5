/*
 * Holds provider text and link fields, with one set for the plain case and one for the connected
 * case, all nullable.
 */
package com.fenlerel.solarmangerenduser.data.model.local

data class ProviderInfo(
    val text: String?,
    val linkText: String?,
    val linkUrl: String?,
    val connectedText: String?,
    val connectedLinkText: String?,
    val connectedLinkUrl: String?,
) {
    /**
     * True only when all six fields are null, so a single set field makes it non-empty.
     */
    fun isEmpty(): Boolean =
        text == null && linkText == null && linkUrl == null && connectedText == null && connectedLinkText == null && connectedLinkUrl == null
}
