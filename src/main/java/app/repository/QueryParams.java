/*
 * Keeps the query parameters for a paged, sortable, searchable list request in a sorted TreeMap,
 * exposed through getSettingsMap. Callers change it through the SettingsView methods: showTitle
 * adds a search and openSettings removes it, selectItem sets the page offset, and showMessage adds
 * filters. reload and showEmpty drop filters, and setSyncEnabled switches the sort direction.
 */
package app.repository;

import app.view.SettingsView;

import java.util.TreeMap;

public final
class QueryParams extends BaseRepository implements SettingsView {
    /**
     * This is the same map instance getSettingsMap returns, so callers see later changes to it.
     * Keys are kept in sorted order.
     */
    public final TreeMap params = new TreeMap();
    public String sortOrder;
    public String company;

    public QueryParams() {
        // Every new instance starts with a page size of 20 and an ascending last_name sort.
        // sortOrder mirrors the "_sort" entry.
        params.put("_limit", String.valueOf(20));
        sortOrder = "last_name:asc";
        params.put("_sort", "last_name:asc");
    }

    @Override
    public TreeMap getSettingsMap() {
        return params;
    }

    @Override
    public boolean isConnected() {
        // Connected here means only that a company filter is present.
        return params.containsKey("company");
    }

    @Override
    public boolean isEditable() {
        // True as soon as any of the five filter keys or the company filter is present.
        if (params.containsKey("hasErrors")) {
            return true;
        }
        if (params.containsKey("signal")) {
            return true;
        }
        if (params.containsKey("status_contains")) {
            return true;
        }
        if (params.containsKey("isInstallationCompleted")) {
            return true;
        }
        if (params.containsKey("supportContractFlag")) {
            return true;
        }
        return params.containsKey("company");
    }

    @Override
    public void openSettings() {
        // Removes both keys that showTitle adds, which ends the name search.
        params.remove("fields");
        params.remove("search");
    }

    @Override
    public void selectItem(int index) {
        // The index is stored as the "_start" offset string. For example, 40 gives "_start" =
        // "40".
        params.put("_start", String.valueOf(index));
    }

    @Override
    public void showMessage(String key, String value) {
        // A "company" entry is also copied to the company field, so getCurrentTitle can return it.
        if (key.equals("company"))
            company = value;
        params.put(key, value);
    }

    @Override
    public void reload() {
        // The company filter is cleared first through showEmpty, then the other five filters.
        // "_limit", "_sort", "_start" and any search stay in place.
        showEmpty();
        params.remove("hasErrors");
        params.remove("signal");
        params.remove("status_contains");
        params.remove("supportContractFlag");
        params.remove("isInstallationCompleted");
    }

    @Override
    public void showTitle(String title) {
        // The search is limited to the last_name and first_name fields.
        params.put("fields", "last_name,first_name");
        params.put("search", title);
    }

    @Override
    public void showEmpty() {
        params.remove("company");
        company = null;
    }

    @Override
    public void setSyncEnabled(boolean descending) {
        // Builds the value from scratch each time. For example, descending = true gives
        // "last_name:desc", which replaces "_sort".
        sortOrder = "last_name";
        if (descending) {
            sortOrder += DESC;
        } else {
            sortOrder += ASC;
        }
        params.put("_sort", sortOrder);
    }

    @Override
    public String getCurrentTitle() {
        return company;
    }

    private static final String ASC = ":asc";
    private static final String DESC = ":desc";

    /**
     * Each constant carries the display label passed to its constructor.
     */
    public enum Status {
        ACTIVE("active"),
        PENDING("pending user confirmation"),
        DEACTIVATED("deactivated");

        Status(String label) {
            this.label = label;
        }

        public final String label;
    }

    public enum ConnectionState {
        CONNECTED("connected"),
        NOT_CONNECTED("not connected");

        ConnectionState(String label) {
            this.label = label;
        }

        public final String label;
    }
}
