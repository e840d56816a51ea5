/*
 * Fetches the current user on the IO dispatcher. It reads the stored role from preferences and
 * asks the remote data source for the profile, passing a viewer flag and a fixed app identifier. A
 * successful result is then converted to the local User model.
 */
package com.fenlerel.solarmangerenduser.newdata.repository

import app.prefs.AppPreferences
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.local.User
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.UserRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.api.MeApi

class UserRepositoryImpl(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val preferenceHelper: AppPreferences
) : MeApi {
    override suspend fun getMe(): Result<User> {
        return withContext(Dispatchers.IO) {
            // Only the VIEWER role sends true; any other stored role sends false.
            val isViewMode = preferenceHelper.userRole == AppUserRole.VIEWER
            val resource = this@UserRepositoryImpl.userRemoteDataSource.getMe(
                isViewMode,
                "helionEndUserApp"
            )
            resource.map { it.convertToUser() }
        }
    }

}
