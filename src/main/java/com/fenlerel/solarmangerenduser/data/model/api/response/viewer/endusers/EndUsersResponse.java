/*
 * Wraps a page of end users. total is copied as sent by the server rather than counted from the
 * list, and each EndUserApi entry is converted in order into the EndUsersTotal's endUsers.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.viewer.endusers;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersTotal;

import java.util.ArrayList;
import java.util.List;

import app.ui.endusers.EndUserItem;

public class EndUsersResponse {
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<EndUserApi> list;

    public EndUsersTotal converToEndUSerTotal() {
        EndUsersTotal endUsersTotal = new EndUsersTotal();

        endUsersTotal.total = total;
        ArrayList<EndUserItem> endUsers = new ArrayList<>();

        // A response without a list key leaves the field null, and this loop then throws.
        for (EndUserApi user : list) {
            endUsers.add(user.convertToEndUSer());
        }

        endUsersTotal.endUsers = endUsers;

        
        return endUsersTotal;
    }
}
