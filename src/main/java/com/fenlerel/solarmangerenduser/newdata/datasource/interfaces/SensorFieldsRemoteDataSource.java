package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces;

import app.analytics.f0_2;

import kotlin.coroutines.Continuation;

public interface SensorFieldsRemoteDataSource {
  /**
   * Suspends until the fields for the given parent are loaded.
   */
  Object getFieldByParent(String parent, Continuation<? super f0_2> $completion);
}
