/*
 * Suspending lookup of the user, returning success or failure wrapped in a Result. userId may be
 * null.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse

interface UserRemoteDataSource {
  suspend fun getMe(forceRefresh: Boolean, userId: String?): Result<UserAPIResponse.UserApi>
}
