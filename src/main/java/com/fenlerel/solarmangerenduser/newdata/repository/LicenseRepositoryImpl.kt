/*
 * Runs the license data-source calls on the IO dispatcher. The license list is converted item by
 * item into License models.
 */
package com.fenlerel.solarmangerenduser.newdata.repository

import remote.api.LicenseApi

import com.fenlerel.solarmangerenduser.data.model.local.payments.License
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.LicenseRemoteDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseRepositoryImpl(private val dataSource: LicenseRemoteDataSource) : LicenseApi {

    override suspend fun getAllLicenses(): List<License> = withContext(Dispatchers.IO) {
        dataSource.loadAllLicenses().map { it.convertToLicense() }
    }

    /**
     * The update result is passed through as Any? with no conversion, so callers must handle
     * whatever the data source returns.
     */
    override suspend fun updateUserLicense(userId: String, licenseId: String): Any? = withContext(Dispatchers.IO) {
        dataSource.updateUserLicense(userId, licenseId)
    }
}
