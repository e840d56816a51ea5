package com.fenlerel.solarmangerenduser.data.model.local.viewer;

/**
 * Per-category end-user counts; unset fields stay zero, as int defaults.
 */
public class EndUsersAmount {

    // All End-Users
    public int all;

    // Active End-Users
    public int active;

    // Deactivated End-Users
    public int deactivated;

    // Pending
    public int pending;

    // New last 7 days
    public int newLast7Days;

    // Contains Error(s)
    public int containsError;
}
