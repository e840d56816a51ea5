/*
 * Bundles a set of access and device limits as one immutable value that implements
 * java.io.Serializable, so it can go where serialization is needed. Every field has a default
 * (null, false or empty list).
 */
package com.fenlerel.solarmangerenduser.data.model.local.payments

import java.io.Serializable

/**
 * The count and map fields are nullable, so a missing value stays distinct from zero or an empty
 * map. The list fields default to empty instead.
 */
data class Restrictions(

    val numberOfAllowedDevices: Int? = null,
    val isCarRestricted: Boolean = false,
    val isMoostRestricted: Boolean = false,
    val isAccessToAppRestricted: Boolean = false,
    val numberOfAllowedAitHeatPumps: Int? = null,
    val allowedModes: Map<String, List<Int>>? = null,
    val allowedDeviceTypes: List<String> = emptyList(),
    val restrictedWidgets: List<String> = emptyList(),
    val isPushNotificationsRestricted: Boolean = false,
    val numberOfAllowedDeviceTypes: Map<String, Int>? = null,
    val isNightDropRestricted: Boolean = false
) : Serializable
