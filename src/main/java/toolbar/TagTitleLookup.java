/*
 * Finds the title text view of a TagToolbar by id when invoked. It returns null when the toolbar
 * layout has not been inflated or lacks that id.
 */
package toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagTitleLookup extends Lambda implements Function0 {

    public final TagToolbar toolbar;

    /**
     * Arity 0, matching Function0, so invoke takes no arguments.
     */
    public TagTitleLookup(TagToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_tag_title_tv);
        // The cast throws if the view at this id is not an AppCompatTextView.
        AppCompatTextView titleView = (AppCompatTextView)view;
        return titleView;
    }
}
