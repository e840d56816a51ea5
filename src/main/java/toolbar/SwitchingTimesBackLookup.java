/*
 * Finds the back image view of a SwitchingTimesToolbar by id when invoked. It returns null if the
 * layout is not inflated yet, and the cast throws if the view is not an ImageView.
 */
package toolbar;

import android.view.View;
import android.widget.ImageView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 0, as required by Function0.
 */
public final class SwitchingTimesBackLookup extends Lambda implements Function0 {

    public final SwitchingTimesToolbar toolbar;

    public SwitchingTimesBackLookup(SwitchingTimesToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_switching_times_back_iv);
        ImageView backView = (ImageView)view;
        return backView;
    }
}
