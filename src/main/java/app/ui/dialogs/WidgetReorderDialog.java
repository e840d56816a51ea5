/*
 * A dialog with one OK button: the layout is inflated as is, onStart makes the window transparent
 * and sizes it from the width coefficient, and onViewCreated hands the button's clicks to a shared
 * ClickHandler with this fragment.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;

import app.addcar.ClickHandler;

public final class WidgetReorderDialog extends androidx.appcompat.app.AppCompatDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * A dashboard action listener that is never assigned in this class, so it stays null unless
     * set from outside.
     */
    public BaseDashboardFragment.ActionListener listener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_widget_reorder, viewGroup, false);
    }

    /**
     * Width is alert_dialog_width_coef times the screen width in pixels, truncated, and height
     * wraps content (-2). Both steps skip when the dialog or window is null.
     */
    @Override
    public final void onStart() {
        Window window;
        Window window2;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            window2.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            float f = (float) getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            window.setLayout((int) (typedValue.getFloat() * f), -2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button button = (Button) view.findViewById(R.id.reorder_dialog_ok_btn);
        // The button is looked up without a null check, so the layout must contain
        // reorder_dialog_ok_btn.
        button.setOnClickListener(new ClickHandler(28, this));
    }
}
