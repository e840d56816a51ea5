/*
 * Contract the end-users fragment calls to load pages by item offset, search, show filter state,
 * update a user's permission, and read or switch the toolbar mode.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import app.base.BasePresenterContract;

public interface EndUsersPresenter
extends BasePresenterContract {
    public void loadFirstPage();

    public void loadPage(int offset);

    public void searchEndUsers(String query);

    public void showFilterState();

    public void clearSearch();

    public void updatePermission(String endUserId, String permission);

    public EndUsersPresenter2.Mode getMode();

    public void setMode(EndUsersPresenter2.Mode mode);
}
