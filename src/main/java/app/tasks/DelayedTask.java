/*
 * Builds the smart meter form's field widgets when run. It first clears the fragment's container,
 * then adds one widget per field with an 8 dp top margin. Text and secret fields become hint
 * inputs, boolean fields become checkboxes, and all others become spinners; fields not marked
 * visible are added hidden. The ip field gets no widget of its own; its optional flag only sets
 * whether the fragment's fixed input is required. Hint inputs report button clicks to the
 * fragment, and spinners report selections through a CallbackDispatcher built with the fragment.
 */
package app.tasks;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import java.util.List;

import app.callbacks.CallbackDispatcher;
import app.field.BooleanField;
import app.field.FormField;
import app.field.InputField;
import app.field.SecureStringField;
import app.field.SelectField;
import app.sensor2.AddSmartMeterFragment;

/**
 * Fills the smart meter form with one widget per field, posted from showFields. Kind 1 is the
 * only kind its caller posts. The ip field is shown by the fixed input above the container.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final AddSmartMeterFragment fragment;
    public final List<? extends FormField> fields;

    public DelayedTask(int kind, AddSmartMeterFragment fragment, List<? extends FormField> fields) {
        this.kind = kind;
        this.fragment = fragment;
        this.fields = fields;
    }

    @Override
    public void run() {
        // Cleared first, so running again replaces the widgets instead of adding duplicates.
        fragment.fieldsContainer.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. This one params object is
        // shared by every widget added in the loop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // Converts 8 dp to pixels using the screen density; for example, density 2 gives a
        // 16-pixel top margin.
        params.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, fragment.requireContext().getResources().getDisplayMetrics()), 0, 0);
        for (FormField field : fields) {
            if ("ip".equals(field.key)) {
                // The fixed ip input is required exactly when its field is not optional. The loop
                // then moves on without adding a widget.
                fragment.inputEditText.setIsRequired(!field.optional);
                continue;
            }
            View widget;
            // Plain text and secret fields share the hint input widget. The fragment is its button
            // listener, so a button click comes back with the button's text.
            if (field instanceof InputField || field instanceof SecureStringField) {
                InputWithHintTypeWidget input = new InputWithHintTypeWidget(fragment.getContext());
                input.setButtonClickListener(fragment);
                input.setField(field);
                widget = input;
            } else if (field instanceof BooleanField) {
                CheckboxTypeWidget checkbox = new CheckboxTypeWidget(fragment.getContext());
                checkbox.setCheckboxField((BooleanField) field);
                checkbox.initView();
                widget = checkbox;
            } else {
                // Any other field must be a SelectField.
                SpinnerWidget spinner = new SpinnerWidget(fragment.getContext());
                spinner.setField((SelectField) field);
                // Spinner selections go back to the fragment through a dispatcher built with kind
                // 4.
                spinner.setSelectionCallback(new CallbackDispatcher(4, fragment));
                widget = spinner;
            }
            // Hidden widgets are still added, so they keep their position in the form and can be
            // made visible later without rebuilding it.
            if (!field.visible) {
                widget.setVisibility(View.GONE);
            }
            fragment.fieldsContainer.addView(widget, params);
        }
    }
}
