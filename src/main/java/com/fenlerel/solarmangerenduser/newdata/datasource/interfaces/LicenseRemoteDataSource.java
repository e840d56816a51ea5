package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.response.payment.LicenseApiResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface LicenseRemoteDataSource {
  Object loadAllLicenses(Continuation<? super List<LicenseApiResponse>> $completion);

  /**
   * The completion is typed Object, so callers get an untyped result back.
   */
  Object updateUserLicense(String deviceType, String licenseType,
                           Continuation<Object> $completion);
}
