/*
 * Finds the search view of a TagToolbar by id when invoked. The cast requires the appcompat
 * SearchView, and a missing id yields null.
 */
package toolbar;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 0, matching Function0.
 */
public final class TagSearchLookup extends Lambda implements Function0 {

    public final TagToolbar toolbar;

    public TagSearchLookup(TagToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_tag_search);
        SearchView searchView = (SearchView)view;
        return searchView;
    }
}
