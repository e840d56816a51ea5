package remote.api;

import com.fenlerel.solarmangerenduser.data.model.local.payments.License;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface LicenseApi {
   Object getAllLicenses(Continuation<? super List<License>> continuation);

   /**
    * Untyped continuation, so callers get no typed result from this update.
    */
   Object updateUserLicense(String userId, String licenseId, Continuation<Object> continuation);
}
