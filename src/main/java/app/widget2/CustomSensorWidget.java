/*
 * Shows a SwitchingTimesField as a label button, an add icon and a RecyclerView of switching
 * times. bindField fills the adapter's day names and actions from the field's "activeDays" and
 * "switchAction" sub-fields. setValue loads the list, and updateValue replaces or appends one
 * entry after the editor returns. After each change the widget hands its own list to the adapter
 * again. getValue and getSwitchingTimes return that same mutable list, so callers see later edits
 * and their own changes reach the widget. The FormField checks always pass.
 */
package app.widget2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.ActionClickListener;
import app.field.SelectField;
import app.field.SelectableValue;
import app.field.SwitchingTimesField;
import app.ui.switchingtimes.SwitchingTimesAdapter;

import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.helion.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Form field for a switching-times list: the field's label, an add button and one row per
 * switching time. Tapping a row or the add button goes to the listener, which opens the editor;
 * its result comes back through updateValue.
 */
public final class CustomSensorWidget extends ConstraintLayout implements FormField {
    /**
     * Null until bindField runs. getDeviceUniqueId reads its key, so it must not be called before
     * then.
     */
    public SwitchingTimesField field;
    /**
     * The one backing list of switching times. It is cleared and refilled in place, never
     * replaced, so every reference handed out stays current.
     */
    public final ArrayList<SwitchingTimesValue> times = new ArrayList<>();
    /** The same list as times. */
    public final ArrayList<SwitchingTimesValue> items = times;
    /**
     * Created with the widget, so setListener and bindField can configure it before any data
     * arrives.
     */
    public final SwitchingTimesAdapter adapter = new SwitchingTimesAdapter();
    public final MaterialButton switchingTimesLabel;
    public final ImageView switchingTimesSettings;

    public CustomSensorWidget(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.widget_switching_times, this);
        switchingTimesLabel = view.findViewById(R.id.widget_switching_times_label_btn);
        switchingTimesSettings = view.findViewById(R.id.widget_switching_times_add_iv);
        RecyclerView recyclerView = view.findViewById(R.id.widget_switching_times_rv);
        // A vertical LinearLayoutManager by default, so the times stack one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the field's label and takes day names and the actions of the given mode type from
     * its "activeDays" and "switchAction" sub-fields.
     */
    public void bindField(SwitchingTimesField field, String modeKey) {
        this.field = field;
        switchingTimesLabel.setText(field.getLabel());
        // Both sub-fields are optional. When one is missing or not a SelectField, its adapter data
        // is left as it was.
        Object activeDays = field.valuesByKey.get("activeDays");
        if (activeDays instanceof SelectField) {
            List<SelectableValue> days = ((SelectField) activeDays).getOptions();
            for (int i = 0; i < days.size(); i++) {
                // Day names are keyed by option index. With options Mon, Tue, the map becomes {0:
                // Mon, 1: Tue}, and existing entries are overwritten but never removed.
                adapter.dayNames.put(i, days.get(i).name);
            }
        }
        Object switchAction = field.valuesByKey.get("switchAction");
        if (switchAction instanceof SelectField) {
            SelectField actions = (SelectField) switchAction;
            // A non-null modeKey limits the actions to those for that device type; null offers
            // every option.
            adapter.actions = modeKey != null ? actions.getOptionsForDeviceType(modeKey) : actions.getOptions();
        }
    }

    public void setField(SwitchingTimesField field, String modeKey) {
        bindField(field, modeKey);
    }

    public void setListener(SwitchingTimesAdapter.SwitchingTimesListener listener) {
        adapter.listener = listener;
        // The same listener serves the rows and the add icon. The -1 given to the add icon's
        // ActionClickListener is an index that updateValue would treat as a new entry.
        switchingTimesSettings.setOnClickListener(new ActionClickListener(-1, this, listener));
    }

    /**
     * Shows the given list of switching times; readOnly disables the rows.
     */
    public void setValue(Object value, boolean readOnly) {
        // The list is cleared first, so a non-List value, or a list without any
        // SwitchingTimesValue, leaves the widget empty.
        times.clear();
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (item instanceof SwitchingTimesValue) {
                    // Elements of any other type are skipped silently.
                    times.add((SwitchingTimesValue) item);
                }
            }
        }
        adapter.setItems(times, readOnly);
    }

    public void showValue(Object value, boolean readOnly) {
        setValue(value, readOnly);
    }

    public void setSelectedValue(Object value, boolean readOnly) {
        setValue(value, readOnly);
    }

    /**
     * Replaces the time at id, or adds it when id is past the end (a new time).
     */
    public void updateValue(int id, SwitchingTimesValue value) {
        // Only an index inside the list replaces an entry. With three times, id 1 replaces the
        // second one. Id 3, or -1, appends, and the list grows to four.
        if (id >= 0 && id < times.size()) {
            times.set(id, value);
        } else {
            times.add(value);
        }
        // Always passes readOnly false, so an edit makes the rows editable even after
        // setValue(..., true).
        adapter.setItems(times, false);
    }

    public void updateTime(int id, SwitchingTimesValue value) {
        updateValue(id, value);
    }

    public void updateSwitchingTime(int id, SwitchingTimesValue value) {
        updateValue(id, value);
    }

    public ArrayList<SwitchingTimesValue> getSwitchingTimes() {
        return times;
    }

    public SwitchingTimesAdapter getTimesAdapter() {
        return adapter;
    }

    @Override
    public void showDependantFieldError() {
    }

    @Override
    public boolean acceptsKeyCode(int code) {
        return false;
    }

    @Override
    public void validateLimits() {
    }

    @Override
    public String getDependantFieldError() {
        return null;
    }

    @Override
    public String getDeviceUniqueId() {
        return field.key;
    }

    @Override
    public app.field.FormField getField() {
        return field;
    }

    @Override
    public Object getValue() {
        // Returns the live list itself, so later edits to the widget show up in a value that was
        // read earlier.
        return times;
    }

    @Override
    public boolean isDefaultable() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isMissingRequiredValue() {
        return false;
    }

    @Override
    public void showRequiredError() {
    }
}
