/*
 * Base read-only sensor fields: identity, display name, color, distance, tag, widget and link ids,
 * plus getters named for car and water-heater data.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

public interface ISensorInfo {

    String id();

    String name();

    String color();

    int distance();

    String tagName();

    String widgetId();

    String getLinkId();

    String tag();

    String getWaterHeaterType();

    String getVin();

    String getCarName();

    int getSoc();
}
