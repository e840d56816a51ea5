/*
 * Routes SearchView text changes to the end-users presenter, switching fragment toolbar and
 * presenter into SEARCH mode on the first non-empty text and forwarding each change as a query.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final EndUsersFragment fragment;

    public SearchQueryListener(EndUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; searching happens on
        // text change only.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String searchQuery) {
        // Once in SEARCH, every change, empty text included, is forwarded without touching the
        // toolbar or mode.
        if(this.fragment.presenter != null && this.fragment.presenter.getMode() == EndUsersPresenter2.Mode.SEARCH) {
            this.fragment.presenter.searchEndUsers(searchQuery);
            return true;
        }

        if(searchQuery.length() > 0) {
            // The toolbar is switched even when the presenter is null.
            this.fragment.toolbar.setMode(EndUsersPresenter2.Mode.SEARCH);

            if(this.fragment.presenter != null) {
                this.fragment.presenter.setMode(EndUsersPresenter2.Mode.SEARCH);
                this.fragment.presenter.searchEndUsers(searchQuery);
            }
        }
        else {
            // With empty text in VIEW mode the query is still forwarded, so searchEndUsers sees
            // the cleared text.
            this.fragment.toolbar.setMode(EndUsersPresenter2.Mode.VIEW);

            if(this.fragment.presenter != null) {
                this.fragment.presenter.setMode(EndUsersPresenter2.Mode.VIEW);
                this.fragment.presenter.searchEndUsers(searchQuery);
            }
        }
        // True tells SearchView the change was handled.
        return true;
    }
}
