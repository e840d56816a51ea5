/*
 * Feeds every change of the toolbar search text into the tag adapter's filter, so the shown tags
 * narrow as the user types.
 */
package app.tag;

import androidx.appcompat.widget.SearchView;

import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

/**
 * Filters the tag list by the toolbar's search text.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final TagActivity activity;

    public SearchQueryListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's own handling; filtering already
        // happened on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The filter is skipped while the adapter is still null.
        if (activity.tagAdapter != null) {
            activity.tagAdapter.getFilter().filter(query);
        }
        // True marks the change as handled by this listener.
        return true;
    }
}
