/*
 * Editor contract for one form field: value, validity, label, and options found by key.
 */
package app.evtazo;

import app.field.FormField;
import app.field.SelectField;

public interface FieldEditor {
    FormField getField();

    Object getValue();

    boolean isValid();

    SelectField.OptionItem findOption(String key);

    String getLabel();
}
