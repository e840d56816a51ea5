/*
 * Holds five string-keyed maps of loosely typed values, readable only through getters. No
 * constructor or setter assigns them, so they stay null unless filled some other way, such as
 * reflection. Each getter returns the field itself, so callers share and can change the same map.
 */
package com.fenlerel.solarmangerenduser.data.model.local.viewer;

import java.util.HashMap;

public class Overview {

    private HashMap<String, Object> obnofen;

    private HashMap<String, Object> consumption;

    private HashMap<String, Object> monitoring;

    private HashMap<String, Object> status;

    /**
     * Two-level map: each outer key leads to its own string-keyed map of values.
     */
    private HashMap<String, HashMap<String, Object>> totalEnergy;

    public HashMap<String, Object> getObnofen() {
        return obnofen;
    }

    public HashMap<String, Object> getConsumption() {
        return consumption;
    }

    public HashMap<String, Object> getMonitoring() {
        return monitoring;
    }

    public HashMap<String, Object> getStatus() {
        return status;
    }

    public HashMap<String, HashMap<String, Object>> getTotalEnergy() {
        return totalEnergy;
    }
}
