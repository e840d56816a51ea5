package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserRemoteDataSource {
  /**
   * The user arrives wrapped in Result, so failures come back as values instead of thrown
   * exceptions.
   */
  Object getMe_0E7RQCE(boolean forceRefresh, String installationId,
                       Continuation<? super Result<? extends UserAPIResponse.UserApi>> $completion);
}
