/*
 * Finds the save text view of a SwitchingTimesToolbar by id when invoked. A missing id gives null,
 * and a view that is not a TextView makes the cast throw.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 0, as required by Function0.
 */
public final class SwitchingTimesSaveLookup extends Lambda implements Function0 {

    public final SwitchingTimesToolbar toolbar;

    public SwitchingTimesSaveLookup(SwitchingTimesToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_switching_times_save_tv);
        TextView saveView = (TextView)view;
        return saveView;
    }
}
