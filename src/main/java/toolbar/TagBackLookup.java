/*
 * Finds the back image view of a TagToolbar by id when invoked. The cast throws unless the view is
 * an AppCompatImageView, and a missing id yields null.
 */
package toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 0, matching Function0.
 */
public final class TagBackLookup extends Lambda implements Function0 {

    public final TagToolbar toolbar;

    public TagBackLookup(TagToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_tag_back_iv);
        AppCompatImageView backView = (AppCompatImageView)view;
        return backView;
    }
}
