/*
 * Pairs a user id with a permission string, both private and read-only.
 */
package com.fenlerel.solarmangerenduser.data.model.local

data class InvitedUserPermissionModel(
    private val userId: String,
    private val permission: String
)
