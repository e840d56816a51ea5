/*
 * Request body that sends a list of user widgets under the key allUserWidgets.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.UserWidgetResponse;

import java.util.List;

public class UpdateWidgetsData {

    @SerializedName("allUserWidgets")
    List<UserWidgetResponse> widgetDataList;

    /**
     * The caller's list itself is stored, so changes made to it before serialization appear in the
     * request.
     */
    public UpdateWidgetsData(List<UserWidgetResponse> widgetDataList) {
        this.widgetDataList = widgetDataList;
    }

}
