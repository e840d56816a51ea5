/*
 * A row for choosing one option of a SelectField whose options can differ by device type, and
 * setField must be called before nearly any other method. It keeps two linked pieces of state:
 * selectedDescription, the localized name shown, and selectedValue, the option's index.
 * setDisplayText maps a name to an index, setValueForDevice maps an index or value to a name, and
 * findOption maps the index to its OptionItem. getValue asks the field to turn the stored name
 * back into a value, and isValid only checks that a name has been stored.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.evtazo.FieldEditor;

import kotlin.jvm.internal.Intrinsics;

import app.field.FormField;
import app.field.SelectField;
import app.field.SelectableValue;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

public final class SwitchingTimesSingleSelectWidget extends ConstraintLayout implements FieldEditor {
    public final TextView labelView;
    public final TextView valueView;
    public final ImageView nextView;
    /**
     * Set by setField; while null, most methods throw an UninitializedPropertyAccessException.
     */
    public SelectField field;
    /**
     * The localized name of the current choice; a non-null value is all that isValid checks.
     */
    public String selectedDescription;
    /**
     * The index of the current choice, compared with OptionItem.index rather than
     * OptionItem.value.
     */
    public Integer selectedValue;

    public SwitchingTimesSingleSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchingTimesSingleSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view;
        view = View.inflate(context, R.layout.switching_times_input_time_widget, this);
        View valueTv = view.findViewById(R.id.switching_times_widget_value_tv);
        this.valueView = (TextView) valueTv;
        View labelTv = view.findViewById(R.id.switching_times_widget_label_tv);
        this.labelView = (TextView) labelTv;
        View nextIv = view.findViewById(R.id.switching_times_widget_next_iv);
        this.nextView = (ImageView) nextIv;
    }

    @Override
    public FormField getField() {
        SelectField selectField = this.field;
        if (selectField != null) {
            return selectField;
        }
        Intrinsics.throwUninitializedPropertyAccessException("field");
        throw null;
    }

    /**
     * Gives callers the arrow icon so they can change it.
     */
    public final ImageView getNextIv() {
        return this.nextView;
    }

    @Override
    public Object getValue() {
        SelectField selectField = this.field;
        if (selectField != null) {
            String description = this.selectedDescription;
            if (description == null) {
                // With no choice made yet, an empty description is passed to the field.
                description = "";
            }
            return selectField.getValueForDescription(description);
        }
        Intrinsics.throwUninitializedPropertyAccessException("field");
        throw null;
    }

    @Override
    public final boolean isValid() {
        // setValueForDevice can store a null description when no option matches, which makes the
        // widget invalid again.
        return this.selectedDescription != null;
    }

    @Override
    public final SelectField.OptionItem findOption(String deviceType) {
        SelectField.OptionItem option;
        // Without a selectedValue the result is null, even when field is unset; otherwise the
        // device type's list is searched for that index, so selectedValue 2 over indices 0, 1 and
        // 2 gives the third item.
        Integer num = this.selectedValue;
        SelectField.OptionItem optionItem = null;
        if (num != null) {
            int intValue = num.intValue();
            SelectField selectField = this.field;
            if (selectField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("field");
                throw null;
            }
            try {
                List<SelectField.OptionItem> list = selectField.optionsByDeviceType.get(deviceType);
                if (list != null) {
                    Iterator<SelectField.OptionItem> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            option = null;
                            break;
                        }
                        option = it.next();

                        if (intValue == option.index) {
                            break;
                        }
                    }
                    optionItem = option;
                }
            } catch (Exception e) {
            }
            return optionItem;

        }

        return optionItem;
    }

    @Override
    public final String getLabel() {
        SelectField selectField = this.field;
        if (selectField != null) {
            // The field's name, which the message of a missing action shows.
            return selectField.getLabel();
        }
        Intrinsics.throwUninitializedPropertyAccessException("field");
        throw null;
    }

    public final void setField(FormField field) {
        // A field that is not a SelectField fails with ClassCastException; the label text is taken
        // from the field here.
        SelectField selectField = (SelectField) field;
        this.field = selectField;
        TextView textView = this.labelView;
        textView.setText(selectField.getLabel());
    }

    public final void setDisplayText(String text, String deviceType) {
        TextView textView = this.valueView;
        // A null text shows the field's placeholder and leaves selectedValue and
        // selectedDescription unchanged.
        if (text == null) {
            SelectField selectField = this.field;
            if (selectField != null) {
                text = selectField.getPlaceholder();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("field");
                throw null;
            }
        } else {
            SelectField selectField = this.field;
            if (selectField != null) {
                SelectField.OptionItem findOption = null;
                try {
                    // The text is matched against each option's name in the field's language and
                    // the first match wins: "Charge" naming the option with index 3 stores
                    // selectedValue 3.
                    List<SelectField.OptionItem> options = selectField.optionsByDeviceType.get(deviceType);
                    if (options != null) {
                        Iterator<SelectField.OptionItem> it = options.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                SelectField.OptionItem option = it.next();
                                LangVariant langVariant = option.name;
                                String langDes = null;
                                if (langVariant != null) {
                                    AppLang userLanguage = selectField.lang;
                                    langDes = langVariant.getDescriptionForAllLanguages(userLanguage);
                                }

                                if (Intrinsics.areEqual(langDes, text)) {
                                    findOption = option;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // With no match, selectedValue becomes null while the text is still stored as the
                // description, so isValid passes but findOption returns null.
                this.selectedValue = findOption != null ? Integer.valueOf(findOption.index) : null;
                this.selectedDescription = text;

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("field");
                throw null;
            }
        }
        textView.setText(text);
    }

    /**
     * The actions offered for the device type, in the field's order, each named in the field's
     * language. A device type without its own list gives an empty list.
     */
    public final ArrayList<SelectableValue> getDeviceTypeValues(String deviceType) {
        ArrayList<SelectableValue> values = new ArrayList<>();
        // An unset field fails here with a NullPointerException rather than the exception the
        // other methods throw.
        List<SelectField.OptionItem> options = this.field.optionsByDeviceType.get(deviceType);
        if (options != null) {
            for (SelectField.OptionItem option : options) {
                String name = option.name != null ? option.name.getDescriptionForAllLanguages(this.field.lang) : null;
                // The option index is passed as both of the first two arguments, and a missing
                // name becomes an empty string.
                values.add(new SelectableValue(option.index, option.index, name != null ? name : "", null, false));
            }
        }
        return values;
    }

    /**
     * The actions of a car charger: the device type's actions, which the caller then narrows to
     * the charger's active modes.
     */
    public final ArrayList<SelectableValue> getIPersonalizationCarChargers(String deviceType, List<IPersonalizationMode> modes) {
        return getDeviceTypeValues(deviceType);
    }

    /**
     * A new switching time starts on the first action; the spinner names it once it selects it.
     */
    public final void selectDefaultIndex() {
        // Only the index changes; the stored name and shown text stay as they were, so isValid is
        // unaffected.
        this.selectedValue = 0;
    }

    public final void setValueForDevice(int value, String deviceType) {
        // The index is stored even when no option below matches it.
        this.selectedValue = value;
        SelectField selectField = this.field;
        if (selectField != null) {
            boolean isEmpty;
            HashMap<String, List<SelectField.OptionItem>> optionsByBmsType = selectField.optionsByDeviceType;
            String description = null;
            // A missing or empty device type list switches to the general options, matched by
            // value; otherwise the device list is matched by index. With device list indices 0 to
            // 2, value 5 finds nothing.
            if (optionsByBmsType.get(deviceType) == null) {
                // no options for this device type: fall back to the general options
                isEmpty = true;
            } else {
                List<SelectField.OptionItem> list = optionsByBmsType.get(deviceType);
                isEmpty = list != null ? list.isEmpty() : false;
            }
            if (!isEmpty) {
                List<SelectField.OptionItem> batteryManagementTypeOptions = optionsByBmsType.get(deviceType);

                SelectField.OptionItem option = null;
                if (batteryManagementTypeOptions != null) {
                    for (SelectField.OptionItem candidate : batteryManagementTypeOptions) {
                        if (candidate.index == value) {
                            option = candidate;
                            break;
                        }
                    }
                }

                if (option != null) {
                    LangVariant langVariant = option.name;
                    if (langVariant != null) {
                        AppLang lang = selectField.lang;
                        description = langVariant.getDescriptionForAllLanguages(lang);
                    }
                }
                // No match, or a match without a name, stores null and clears the text, which
                // makes isValid fail.
                this.selectedDescription = description;
                this.valueView.setText(description);
            } else {
                for (SelectField.OptionItem optionItem : selectField.options) {
                    // The general list is compared by boxed value, not by index: value 5 matches
                    // the option whose value is 5.
                    if (Intrinsics.areEqual(optionItem.value, Integer.valueOf(value))) {
                        LangVariant langVariant = optionItem.name;

                        if (langVariant != null) {
                            AppLang lang = selectField.lang;
                            description = langVariant.getDescriptionForAllLanguages(lang);
                        }
                        this.selectedDescription = description;
                        this.valueView.setText(description);
                        return;
                    }
                }

                // Reached only when no general option matched, so the description is still null.
                this.selectedDescription = description;
                this.valueView.setText(description);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("field");
            throw null;
        }
    }
}
