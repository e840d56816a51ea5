package remote.api

import com.fenlerel.solarmangerenduser.data.model.local.payments.License

interface LicenseApi {
   suspend fun getAllLicenses(): List<License>

   /**
    * Untyped result, so callers get no typed result from this update.
    */
   suspend fun updateUserLicense(userId: String, licenseId: String): Any?
}
