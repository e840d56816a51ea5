/*
 * Contract for translating server-provided error messages, sensor names and sensor types into
 * display text, and for mapping sensor types back to server values.
 */
package com.fenlerel.solarmangerenduser.data.model;

import java.util.List;

public interface ISolarLocale {

    String getErrorTranslation(String errorMessage);

    String getSensorNameTranslations(String serverSensorName);

    String getSensorTypeTranslation(String serverSensorType);

    String getSensorTypeServerValue(String serverSensorType);

    String getErrorMessage(String infers);

    List<String> getSensorNamesTranslation(List<String> serverSensorNames);

}
