/*
 * Suspending fetch of sensor fields by parent, returned as a raw ResponseBody.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces

import okhttp3.ResponseBody

interface SensorFieldsRemoteDataSource {
  suspend fun getFieldByParent(parent: String): ResponseBody
}
