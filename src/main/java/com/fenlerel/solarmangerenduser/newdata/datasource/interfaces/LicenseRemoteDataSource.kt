/*
 * Suspending calls that load every license and set the user's license type for a device type.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces

import com.fenlerel.solarmangerenduser.data.model.api.response.payment.LicenseApiResponse

interface LicenseRemoteDataSource {
  suspend fun loadAllLicenses(): List<LicenseApiResponse>

  suspend fun updateUserLicense(deviceType: String, licenseType: String): Any?
}
