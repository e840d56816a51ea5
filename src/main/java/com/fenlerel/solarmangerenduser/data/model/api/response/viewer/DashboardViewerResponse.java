/*
 * Holds the viewer dashboard payload parsed by Gson and exposes it through getters. The JSON key
 * production feeds todayProduction, while lastProduction feeds production. endUsersAmount,
 * overview and the two maintenance fields bind by their field names.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.viewer;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersAmount;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.Overview;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.Production;

public class DashboardViewerResponse {
    @SerializedName("production")
    private long todayProduction;
    @SerializedName("lastProduction")
    private Production production;
    private EndUsersAmount endUsersAmount;
    private Overview overview;

    public Long maintenanceMessageId;

    public boolean isDefaultMessage;

    public EndUsersAmount getEndUsersAmount() {
        return endUsersAmount;
    }

    public Overview getOverview() {
        return overview;
    }

    public Production getProduction() {
        return production;
    }

    public long getTodayProduction() {
        return todayProduction;
    }
}
