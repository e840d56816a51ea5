package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse;

import kotlin.coroutines.Continuation;

public interface DynamicPricesDataSource {
  /**
   * The from value is passed as a plain string.
   */
  Object getDynamicPrices(String from, Continuation<? super DynamicPricesApiResponse> $completion);
}
