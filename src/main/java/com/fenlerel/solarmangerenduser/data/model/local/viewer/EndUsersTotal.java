/*
 * Pairs a total count with a list of end-user items.
 */
package com.fenlerel.solarmangerenduser.data.model.local.viewer;

import java.util.List;

import app.ui.endusers.EndUserItem;

public class EndUsersTotal {

    public int total;

    public List<EndUserItem> endUsers;
}
