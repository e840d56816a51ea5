/*
 * Wraps a labelled integer input used on sensor settings screens. The constructor inflates the
 * layout, builds an EditFieldBinding from its label and edit text, and attaches a text watcher
 * that checks each edit. bind loads a FormField into the view and only then installs the value
 * callback, so the watcher reports only edits made after binding. An empty entry marks the field
 * as an error and swaps in the error background. A parsable integer clears the error, restores the
 * normal background and passes the number to onValueChanged.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.binding.EditFieldBinding;
import app.dashboard.widgets.ClickDispatcher;
import app.field.FormField;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;


public final class SensorSettingsInputFieldWidget extends ConstraintLayout {
    /**
     * Holds the field most recently passed to bind; it is null until then, and getErrorMessage
     * returns null in that case.
     */
    public FormField field;
    /**
     * Set by showError, which also runs when the text is cleared, and reset only when the text
     * parses as an integer.
     */
    public boolean hasError;
    /**
     * Receives each parsed integer. When it is null, valid edits only clear the error state.
     */
    public Function1<? super Integer, Unit> onValueChanged;
    public final EditFieldBinding binding;
    public static final int DEFAULT_VALUE = 0;


    public SensorSettingsInputFieldWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensorSettingsInputFieldWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view, which the child lookups below search.
        final View root = LayoutInflater.from(context).inflate(R.layout.widget_sensor_settings_input_field, this, false);
        addView(root);

        // ID reported when a required child view is missing
        int missingId = R.id.label_tv;
        final TextView labelTv = (TextView) ViewBindings.findChildViewById(root, R.id.label_tv);
        if (labelTv != null) {
            missingId = R.id.value_et;
            final TextInputEditText valueEt = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.value_et);
            if (valueEt != null) {
                binding = new EditFieldBinding(labelTv, valueEt);

                final TextWatcher textChangedListener = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Clearing the field counts as an error, not as a value of zero.
                        final boolean isEmpty = (s == null || s.length() == 0);
                        if (isEmpty) {
                            showError();
                        } else {
                            // toIntOrNull returns null for text that is not a whole number or does
                            // not fit in an int, such as "12a" or "3000000000". Such input leaves
                            // hasError, the background and the callback untouched.
                            final Number value = StringsKt.toIntOrNull(s.toString());

                            if (value != null) {
                                final int intValue = value.intValue();
                                hasError = false;
                                binding.editText.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sensor_settings_input_field_bg, null));

                                if (onValueChanged != null) {
                                    onValueChanged.invoke(intValue);
                                }
                            }
                        }
                    }
                };


                if (attrs != null) {
                    // Only index 0 of the styleable is read. -1 serves as the no-color marker, so
                    // only other colors recolor the label.
                    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SensorSettingsInputFieldWidget, defStyleAttr, 0);
                    try {
                        if (a.hasValue(0)) {
                            int color = a.getColor(0, -1);
                            if (color != -1) {
                                labelTv.setTextColor(color);
                            }
                        }
                    } finally {
                        a.recycle();
                    }
                }
                // Attached only after binding is assigned, because afterTextChanged dereferences
                // binding.editText.
                valueEt.addTextChangedListener(textChangedListener);
                return;
            }
        }
        // Reached when either child lookup fails. missingId then names the label if it was
        // missing, and the edit text otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final String getErrorMessage() {
        final FormField currentField = this.field;
        return currentField != null ? currentField.getError() : null;
    }

    public final void setValue(String value) {
        this.binding.editText.setText(value);
    }

    public final String getValue() {
        return String.valueOf(this.binding.editText.getText());
    }

    /**
     * Does not notify onValueChanged. The next edit that parses as an integer clears this state.
     */
    public final void showError() {
        this.hasError = true;
        this.binding.editText.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.sensor_settings_input_field_error_bg, null));
    }

    public final void bind(final FormField field, final Function1<? super Integer, Unit> onValueChanged, final Function2<? super String, ? super String, Unit> onBindListener) {
        this.setVisibility(View.VISIBLE);
        this.field = field;
        this.onValueChanged = null;

        final EditFieldBinding binding = this.binding;
        final String label = field != null ? field.getLabel() : null;
        binding.textView.setText(label);
        // When the field or its value is null, the edit text keeps whatever text it already had.
        if (field != null) {
            final Object value = field.value;
            if (value != null) {
                // setValue fires the text watcher before onValueChanged is reassigned below, so
                // loading the value notifies no callback.
                this.setValue(value.toString());
            }
        }

        this.onValueChanged = onValueChanged;
        // Clicks on the label are routed through a ClickDispatcher that holds onBindListener and
        // the bound field.
        final ClickDispatcher listener = new ClickDispatcher(2, onBindListener, field);
        binding.textView.setOnClickListener(listener);
    }

}
