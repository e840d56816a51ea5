/*
 * Presents a SelectField as a titled spinner that also acts as a ToggleableFormField during form
 * validation. setField builds the option list, filtering it by rangeValues and sometimes adding a
 * blank placeholder, and selects the entry that matches the field's position; setValue selects by
 * description instead. The item-selected listener keeps restricted options from staying selected.
 * For each dependant registered through registerDependant, it also shows or hides that dependant
 * according to the selected numeric value. The userSelecting flag separates the first selection
 * after setField, which falls back silently, from later ones, which revert and notify
 * selectionCallback.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import conditions.EnableIfValue;
import app.ui.dialog2.ClickDispatcher;
import app.field.FormField;
import app.field.SelectField;
import app.field.SelectableValue;
import app.widget2.ToggleableFormField;
import app.spinner.OemSpinnerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class SpinnerWidget extends ConstraintLayout implements ToggleableFormField {
    public TextView titleView;
    public SelectField field;
    public Spinner spinner;
    public ImageView hintIcon;
    public String hint;
    /**
     * False from setField until the next onItemSelected callback, then true. It decides which
     * rejection path a restricted option takes.
     */
    public boolean userSelecting;

    public LinearLayout divider;

    public static final int DEFAULT_SELECTION = 0;
    /**
     * Dependants re-evaluated on every accepted selection, in registration order.
     */
    public ArrayList<ToggleableFormField> pendingListeners;
    /**
     * Maps each dependant to the option indices that make it visible, each carrying the default
     * value to apply when it is shown.
     */
    public final HashMap<ToggleableFormField, List<EnableIfValue>> dependantOptions = new HashMap<>();

    /**
     * The last accepted position, restored when a user picks a restricted option.
     */
    public int selectedPosition = 0;
    public SelectionCallback selectionCallback;

    public SpinnerWidget(Context context) {
        super(context);
        initView();
    }

    public SpinnerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Attribute indices 0, 2 and 1 tint the spinner background, the divider and the title.
        // Integer.MIN_VALUE marks a missing color, so only real colors are applied.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerWidget, 0, 0);
        try {
            if (a.hasValue(0)) {
                int color = a.getColor(0, Integer.MIN_VALUE);
                if (color != Integer.MIN_VALUE) {
                    spinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
            if (a.hasValue(2)) {
                int color = a.getColor(2, Integer.MIN_VALUE);
                if (color != Integer.MIN_VALUE) {
                    divider.setBackgroundColor(color);
                }
            }

            if (a.hasValue(1)) {
                int color = a.getColor(1, Integer.MIN_VALUE);
                if (color != Integer.MIN_VALUE) {
                    titleView.setTextColor(color);
                }
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns each EnableIfValue's option index in list order.
     */
    public static ArrayList toIntegerList(List<EnableIfValue> list) {
        ArrayList<Integer> integerList = new ArrayList<>();
        for (EnableIfValue value : list) {
            integerList.add(value.index);
        }
        return integerList;
    }

    @Override
    public FormField getField() {
        return field;
    }

    @Override
    public final boolean isMissingRequiredValue() {
        // Both branches reduce to one rule: the field counts as missing only while the widget is
        // visible, the field is locked and the blank option is selected. The editable flag does
        // not change the result.
        boolean editable = field.editable;
        if (!editable && getVisibility() == VISIBLE) {
            if (field.locked) {
                return isBlankSelected();
            }
            return false;
        }
        if (getVisibility() == VISIBLE && field.locked) {
            return isBlankSelected();
        }
        return false;
    }

    private boolean isBlankSelected() {
        // Covers both adapter kinds. SelectableValue items are blank when their name is empty, and
        // plain string items when they equal the empty string; a null selection is not blank.
        Object selected = spinner.getSelectedItem();
        if (selected instanceof SelectableValue) {
            return "".equals(((SelectableValue) selected).name);
        }
        return "".equals(selected);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean isDefaultable() {
        return true;
    }

    @Override
    public final void showRequiredError() {
        // Flags the error only by recoloring the divider; no message is shown.
        applyOemColor();
    }

    @Override
    public final void validateLimits() {

    }

    @Override
    public final void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public final void setVisibleWithDefault(Integer defaultValue) {
        setVisibility(VISIBLE);
        // An existing value is kept; the default only fills an unset field.
        if (field != null && field.value == null) {
            setDefaultValue(defaultValue);
        }
    }

    @Override
    public final boolean acceptsKeyCode(int keyCode) {
        return false;
    }

    @Override
    public String getDependantFieldError() {
        return null;
    }

    @Override
    public final void showDependantFieldError() {
        applyOemColor();
    }

    @Override
    public Object getValue() {
        // Converts the displayed name of the selected option back to the field's value through the
        // SelectField.
        return field.getValueForDescription(getSelected());
    }

    public String getFieldId() {
        return field.key;
    }

    @Override
    public String getDeviceUniqueId() {
        return field.key;
    }

    public void setField(SelectField _field) {
        // Resetting the flag makes the selection fired for this new option list take the initial
        // fallback path in the listener.
        userSelecting = false;
        // From here on, filtering and position changes are made on this new SelectField instance.
        // The placeholder and heat pump checks below read the argument _field instead.
        field = new SelectField(_field);
        setTitle(_field.getLabel());

        // The icon only reflects whether a hint exists; the hint text itself is stored through
        // setHint.
        if (_field.getHint() == null) {
            hintIcon.setVisibility(GONE);
        } else {
            hintIcon.setVisibility(VISIBLE);
        }
        // Filtering applies only when rangeValues has an entry for this field's key; options whose
        // value is in that range are kept.
        if (field.rangeValues != null && !field.rangeValues.isEmpty()) {
            if (field.rangeValues.containsKey(field.key)) {
                Collection<SelectField.OptionItem> options = field.options;
                List<Double> range = field.rangeValues.get(field.key);
                if (range != null) {
                    // Option values are widened to double because rangeValues holds Doubles. For
                    // example, a range of [1.0, 3.0] keeps options whose int values are 1 and 3
                    // and drops 2.
                    List<SelectField.OptionItem> filtered = options.stream().filter(option -> range.contains((double) option.getIntValue())).collect(Collectors.toList());
                    field.options = filtered;
                }
            }
        }

        ArrayList<SelectableValue> options = field.getOptions();
        // A field with no position, no value and no optional flag gets an empty SelectableValue at
        // index 0. The spinner then starts blank, and isBlankSelected can detect that a required
        // choice has not been made yet.
        if (_field.position == -1 && _field.value == null && !_field.optional) {
            options.add(0, new SelectableValue(0, 0, "", null, false));
        } else if (Oem.THERMONDO.isCurrent()) {
            String heatPumpKey = DeviceTypeConstants.HEAT_PUMP.getChargingModeKey();
            if (_field.key.equals(heatPumpKey)) {
                // For this OEM, the heat pump charging mode field is forced to position 6 whatever
                // the incoming position was.
                field.position = 6;
            }
        }

        OemSpinnerAdapter adapter = new OemSpinnerAdapter(getContext(), options, false);
        spinner.setAdapter(adapter);

        if (!field.options.isEmpty()) {
            // Integer-valued options are matched by value, not by index, and disabled ones are
            // skipped. For example, values [0, 2, 6] with position 6 select index 2. The loop does
            // not break, so the last match wins.
            if (field.options.get(0).value instanceof Integer) {
                for (int i = 0; i < field.options.size(); i++) {
                    Object val = field.options.get(i).value;
                    if (val instanceof Integer && ((Integer) val) == field.position && !field.options.get(i).disabled) {
                        setSelection(i);
                    }
                }
            } else {
                // Non-integer options use position directly as the index.
                setSelection(field.position);
            }
        }
    }

    public void setSpinnerDropdownEnabled(boolean enabled) {
        spinner.setEnabled(enabled);
    }


    public void setSpinnerAdapter(ArrayAdapter adapter) {
        spinner.setAdapter(adapter);
    }


    public void setSelectionCallback(SelectionCallback callback) {
        selectionCallback = callback;
    }


    public void setTitle(String title) {
        // The locked check reads the field assigned before this call, so setField marks the title
        // of the new field.
        if (field != null && field.locked) title = title + " *";
        titleView.setText(title);
    }

    public void setValue(Object value) {
        // The value is turned into its option description, which is then matched against adapter
        // item names.
        String stringValue;
        if (value instanceof String) {
            stringValue = (String) value;
            String description = field.getDescriptionForValue(stringValue);
            if (!description.isEmpty()) {
                stringValue = description;
            }
        } else if (value instanceof Integer) {
            stringValue = field.getDescriptionForValue(String.valueOf(value));
        } else if (value instanceof Double) {
            // Doubles are truncated, so 2.7 looks up the description for "2".
            int val = ((Double) value).intValue();
            stringValue = field.getDescriptionForValue(String.valueOf(val));
        } else if (value instanceof Boolean) {
            // Booleans try "true" or "false" first and fall back to "1" or "0".
            stringValue = field.getDescriptionForValue(String.valueOf(value));
            if (stringValue.isEmpty()) {
                stringValue = field.getDescriptionForValue((Boolean) value ? "1" : "0");
            }
        } else {
            // Unsupported types map to the empty name, which matches only the blank placeholder
            // when it is present.
            stringValue = "";
        }


        // Expects SelectableValue items in the adapter. With no matching name, the selection is
        // left unchanged; with several matches, the last one wins.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            String option = ((SelectableValue) spinner.getAdapter().getItem(i)).name;
            if (option.equals(stringValue)) {
                setSelection(i);
            }
        }
    }

    public void setDefaultValue(Object value) {
        try {
            // -1000 means no default and leaves the selection untouched. A null or non-Integer
            // value fails the cast, and the exception is swallowed, also leaving the selection as
            // it was.
            if (value instanceof Integer && (Integer) value == -1000) return;
            spinner.setSelection((int) value);
        } catch (Exception ignored) {
        }
    }

    public void setHint(String _hint) {
        // An empty hint neither shows the icon nor replaces the stored hint.
        if (!_hint.isEmpty()) {
            hintIcon.setVisibility(VISIBLE);
            hint = _hint;
        }
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public String getSelected() {
        // Items are SelectableValue objects with the OEM adapter and plain strings with an adapter
        // set through setSpinnerAdapter.
        if (spinner.getAdapter() instanceof OemSpinnerAdapter) {
            return ((SelectableValue) spinner.getSelectedItem()).name;
        }

        return (String) spinner.getSelectedItem();

    }

    public final void initView() {
        View.inflate(getContext(), R.layout.widget_spinner, this);
        titleView = findViewById(R.id.widget_spinner_title_tv);
        spinner = findViewById(R.id.widget_spinner_spinner);
        hintIcon = findViewById(R.id.widget_spinner_hint_iv);
        divider = findViewById(R.id.line);

        // Hint icon taps are routed through a ClickDispatcher that holds this widget.
        hintIcon.setOnClickListener(new ClickDispatcher(20, this));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // A blocked option falls back to the first enabled one initially, later to the previous selection
                if (spinner.getAdapter() instanceof OemSpinnerAdapter
                        && ((SelectableValue) spinner.getAdapter().getItem(pos)).isRestricted) {
                    if (!userSelecting) {
                        for (int i = 0; i < field.options.size(); i++) {
                            if (!field.options.get(i).disabled) {
                                setSelection(i);
                                break;
                            }
                        }
                    } else {
                        // This path needs selectionCallback to be set, because it is called
                        // without a null check.
                        spinner.setSelection(selectedPosition);
                        selectionCallback.onSelectionRejected();
                    }
                } else {
                    // An accepted selection becomes the position to revert to next time.
                    selectedPosition = pos;
                    if (pendingListeners != null) {
                        for (ToggleableFormField listener : pendingListeners) {
                            try {
                                // A dependant is shown only when the selected value parses as an
                                // int listed for it, using the default from the mapping with that
                                // index. For example, indices [1, 3] and value "3" show it with
                                // the default mapped to 3, while "2", null or non-numeric values
                                // hide it. A dependant with no mapping is skipped.
                                if (getValue() != null) {
                                    if (dependantOptions.get(listener) == null) {
                                        continue;
                                    }
                                    if (toIntegerList(dependantOptions.get(listener)).contains(Integer.parseInt(getValue().toString()))) {
                                        listener.setVisibleWithDefault(dependantOptions.get(listener).stream().filter(mapping -> mapping.index == Integer.parseInt(getValue().toString())).collect(Collectors.toList()).get(0).value);

                                    } else {
                                        listener.setVisible(false);
                                    }
                                } else {
                                    listener.setVisible(false);
                                }
                            } catch (NumberFormatException e) {
                                listener.setVisible(false);
                            }
                        }
                    }

                }
                // Set after every callback, fallback ones included, so only the first callback
                // after setField counts as initial.
                userSelecting = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Created after the listener is attached. The listener tolerates a null list, but
        // registerDependant needs the list to exist.
        pendingListeners = new ArrayList<>();

    }

    public final void registerDependant(ToggleableFormField listener, List<EnableIfValue> operationModes) {
        // Registering the same dependant twice replaces its mapping but lists it twice, so it is
        // re-evaluated twice per selection.
        ArrayList<Integer> integerList = toIntegerList(operationModes);

        dependantOptions.put(listener, operationModes);
        pendingListeners.add(listener);

        // Evaluated at once against the current value so the dependant starts in the matching
        // state. Unlike the listener, a non-numeric value here throws NumberFormatException to the
        // caller.
        if (getValue() != null && integerList.contains(Integer.parseInt(getValue().toString()))) {
            listener.setVisibleWithDefault(operationModes.stream().filter(mapping -> mapping.index == Integer.parseInt(getValue().toString())).collect(Collectors.toList()).get(0).value);

        } else {
            listener.setVisible(false);
        }
    }

    public final void applyOemColor() {
        // The divider turns red for every OEM except CKW, where it is left unchanged.
        if (!Oem.CKW.isCurrent()) {
            LinearLayout lineLayout = findViewById(R.id.line);
            lineLayout.setBackgroundColor(Color.RED);
        }

    }

    public interface SelectionCallback {
        /**
         * Called after a user's pick of a restricted option has been reverted to the previous
         * selection.
         */
        void onSelectionRejected();
    }
}
