/*
 * Lazily finds the positive button text view of a ToolbarWithButtons. invoke searches by id, so it
 * returns null until the toolbar layout has been inflated.
 */
package toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PositiveButtonLookup extends Lambda implements Function0 {

    public final ToolbarWithButtons toolbar;

    public PositiveButtonLookup(ToolbarWithButtons toolbar) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_positive_btn_tv);
        // The cast throws if the view at this id is not an AppCompatTextView.
        AppCompatTextView buttonView = (AppCompatTextView)view;
        return buttonView;
    }
}
