/*
 * Combines a country flag, a label and a phone number field into one view whose text gets the
 * selected country's dialling code put in front whenever the country changes. setCountry drives
 * three things together: the flag emoji, the PhoneNumberFormattingTextWatcher attached through
 * updatePhoneWatcher, and the dialling-code prefix written into the field. The constructor
 * inflates the layout, applies colours and a font from XML, selects Switzerland and then attaches
 * a NumberTextWatcher. getPhoneNumber and setPhoneNumber convert between the formatted field text
 * and plain "+digits" strings.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

import app.widget.view.NumberTextWatcher;

import kotlin.text.StringsKt;


public final class PhoneNumberWidget extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;

    public TextView flagIv;
    public EditText numberInputEt;
    public TextView labelTv;
    public TextInputLayout phoneTil;

    /**
     * Stays null until the constructor's setCountry call; getCountry falls back to SWITZERLAND
     * while it is null.
     */
    public Country country;

    /**
     * Holds the single formatting watcher currently attached, so updatePhoneWatcher can detach it
     * before attaching a replacement.
     */
    public PhoneNumberFormattingTextWatcher phoneWatcher;

    public PhoneNumberWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumberWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        Intrinsics.checkNotNullParameter(context, "context");
        
        // Each view is checked right after lookup; the later null checks throw
        // UninitializedPropertyAccessException naming the field that was missing.
        View.inflate(getContext(), R.layout.widget_phone_number, this);
        View labelView = findViewById(R.id.widget_country_label);
        Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(R.id.widget_country_label)");
        this.labelTv = (TextView) labelView;
        View flagView = findViewById(R.id.widget_phone_flag_iv);
        Intrinsics.checkNotNullExpressionValue(flagView, "findViewById(R.id.widget_phone_flag_iv)");
        this.flagIv = (TextView) flagView;
        View inputView = findViewById(R.id.widget_phone_input_et);
        Intrinsics.checkNotNullExpressionValue(inputView, "findViewById(R.id.widget_phone_input_et)");
        this.numberInputEt = (EditText) inputView;
        View tilView = findViewById(R.id.widget_phone_input_til);
        Intrinsics.checkNotNullExpressionValue(tilView, "findViewById(R.id.widget_phone_input_til)");
        this.phoneTil = (TextInputLayout) tilView;

        // Styled attributes are read by index: 0 sets the input text colour, 1 sets both the hint
        // colour and the label colour, and 2 sets the box stroke colour list. The base colour is
        // only a fallback for getColor, and the finally block recycles the array even if a check
        // throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhoneNumberWidget, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026rWidget, defStyleAttr, 0)");

        try {
            if (typedArray.hasValue(0)) {
                int colorValue = typedArray.getColor(0, getContext().getColor(R.color.base));
                EditText editText = this.numberInputEt;
                if (editText != null) {
                    editText.setTextColor(colorValue);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                    throw null;
                }
            }
            if (typedArray.hasValue(1)) {
                int hintColorValue = typedArray.getColor(1, getContext().getColor(R.color.base));
                EditText editText = this.numberInputEt;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                    throw null;
                } else {
                    editText.setHintTextColor(hintColorValue);
                    TextView textView = this.labelTv;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("labelTv");
                        throw null;
                    }
                    textView.setTextColor(hintColorValue);
                }
            }
            if (typedArray.hasValue(2)) {
                ColorStateList colorStateList = typedArray.getColorStateList(2);
                if (colorStateList != null) {
                    TextInputLayout textInputLayout = this.phoneTil;
                    if (textInputLayout != null) {
                        textInputLayout.setBoxStrokeColorStateList(colorStateList);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneTil");
                        throw null;
                    }
                }
            }


        } finally {
            typedArray.recycle();
        }

        // Attaches a formatter for the default country before the font and country steps;
        // setCountry replaces it again shortly after.
        updatePhoneWatcher(country != null ? country : Country.SWITZERLAND);

        // Applies an android:fontFamily given in XML to the label and input in normal style; the
        // flag keeps its own font.
        if (attrs != null) {

            int[] attributes = {android.R.attr.fontFamily};

            TypedArray obtainedAttributes = getContext().obtainStyledAttributes(attrs, attributes);
            Intrinsics.checkNotNullExpressionValue(obtainedAttributes, "context.obtainStyledAttributes(it, attribute)");
            String fontFamily = obtainedAttributes.getString(0);

            if (fontFamily != null) {
                TextView textView = this.labelTv;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("labelTv");
                    throw null;
                }

                textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
                EditText editText = this.numberInputEt;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                    throw null;
                }
                editText.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
            }
            obtainedAttributes.recycle();
        }

        // The country field is still null here, so this call always runs the full switch: it puts
        // the default country's stripped dialling code in front of the field's digits behind a "+"
        // and sets the flag.
        setCountry(country != null ? country : Country.SWITZERLAND);
        EditText editText = this.numberInputEt;
        if (editText != null) {
            // Added after setCountry, so this watcher does not see the initial prefix text.
            editText.addTextChangedListener(new NumberTextWatcher(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
        throw null;
    }

    private final Country getCountry() {
        return country != null ? country : Country.SWITZERLAND;
    }

    public final void setFlagClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        TextView flagIv = this.flagIv;
        if (flagIv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flagIv");
            throw null;
        }
        flagIv.setOnClickListener(onClickListener);
    }

    /**
     * Removes only parentheses, hyphens, plus signs and spaces, and every other character stays.
     * Example: "+1 (23) 456-78" becomes "12345678".
     */
    public static String stripFormatting(String number) {
        String stripped = number.replace("(", "").replace(")", "").replace("-", "").replace("+", "").replace(" ", "");
        return stripped;
    }

    public final String getPhoneNumber() {
        EditText editText = this.numberInputEt;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
            throw null;
        }
        String stripFormattedPhoneNumber = stripFormatting(editText.getText().toString());
        // Fewer than six remaining characters count as no number and give ""; otherwise a "+" is
        // put back, so "+12 345 67" gives "+1234567".
        return stripFormattedPhoneNumber.length() < 6 ? "" : withPlusPrefix(stripFormattedPhoneNumber);
    }

    /**
     * Adds "+" only when it is missing; output from stripFormatting never has one, so the calls
     * here always get it added.
     */
    public static String withPlusPrefix(String stripFormattedPhoneNumber) {
        if (!stripFormattedPhoneNumber.startsWith("+")) {
            return "+" + stripFormattedPhoneNumber;
        }
        return stripFormattedPhoneNumber;
    }

    public final void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        EditText editText = this.numberInputEt;
        if (editText != null) {
            editText.setOnEditorActionListener(onEditorActionListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
            throw null;
        }
    }

    public final void setPhoneNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "phone");
        // The input is normalised to "+digits" and matched to a country by that prefix; a null
        // match keeps the current country.
        String formatted = withPlusPrefix(stripFormatting(number));
        Country countryByPhoneNumber = Country.Companion.getCountryByPhoneNumber(formatted);
        // setCountry rewrites the field with the old digits, so it has to run before setText,
        // which then replaces the field with the given number.
        if (countryByPhoneNumber != null && country != countryByPhoneNumber) {
            setCountry(countryByPhoneNumber);
        }
        EditText editText = this.numberInputEt;
        if (editText != null) {
            editText.setText(formatted);
            // Moves the cursor to the end after the text is replaced.
            editText.setSelection(editText.getText().length());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
        throw null;
    }

    public final void setTextColor(int colorInt) {
        EditText editText = this.numberInputEt;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
            throw null;
        }
        editText.setTextColor(colorInt);
    }

    public final void updatePhoneWatcher(Country newCountry) {
        // Detaches the previous formatter first, so at most one PhoneNumberFormattingTextWatcher
        // is attached; two would both rewrite every edit.
        PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = this.phoneWatcher;
        if (phoneNumberFormattingTextWatcher != null) {
            EditText editText = this.numberInputEt;
            if (editText != null) {
                editText.removeTextChangedListener(phoneNumberFormattingTextWatcher);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                throw null;
            }
        }
        // PhoneNumberFormattingTextWatcher takes a region code, so the country's code is passed
        // here, not its dialling code.
        this.phoneWatcher = new PhoneNumberFormattingTextWatcher(newCountry.getCode());
        EditText editText = this.numberInputEt;
        if (editText != null) {
            editText.addTextChangedListener(this.phoneWatcher);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
            throw null;
        }
    }

    public final String getNationalNumber() {
        EditText editText = this.numberInputEt;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
            throw null;
        }

        Editable text = editText.getText();
        String nationalNumber = "";
        if (text != null) {
            String raw = text.toString();
            if (raw != null) {
                // Removes the dialling code exactly as getPhoneCode returns it, plus any "(", then
                // trims the ends. Spaces, ")" and "-" inside the number remain, and a code written
                // differently in the field is not removed; a field with no text gives "".
                String trimmed = StringsKt.trim(raw.replace(getCountry().getPhoneCode(), "").replace("(", "")).toString();
                if (trimmed != null) {
                    nationalNumber = trimmed;
                }
            }
        }
        return nationalNumber;
    }

    @SuppressLint("SetTextI18n")
    public final void setCountry(Country country) {
        Intrinsics.checkNotNullParameter(country, "country");
        // Choosing the current country again does nothing, so the text and the watcher are left as
        // they are.
        if (this.country == country) {
            return;
        }

        EditText editText = this.numberInputEt;
        if (editText != null) {
            String number = stripFormatting(editText.getText().toString());
            Country previousCountry = this.country;
            // On the first call there is no previous country, so the default country's code is the
            // prefix to remove.
            if (previousCountry == null) {
                previousCountry = Country.SWITZERLAND;
            }
            String selectedFieldPhoneCode = stripFormatting(previousCountry.getPhoneCode());

            // Example: if the old code strips to "11", the new one strips to "22" and the field
            // reads "+11 345", the digits go from "11345" to "345" to "22345", and the field is
            // set to "+22345".
            if (number.startsWith(selectedFieldPhoneCode)) {
                number = StringsKt.removePrefix(number, selectedFieldPhoneCode);
            }
            this.country = country;

            TextView flagIv = this.flagIv;
            if (flagIv != null) {
                flagIv.setText(Country.Companion.localeToEmoji(country.getCode()));
                updatePhoneWatcher(country);
                String newPhoneCode = stripFormatting(country.getPhoneCode());
                // A number that already starts with the new code does not get it a second time.
                if (!number.startsWith(newPhoneCode)) {
                    number = newPhoneCode.concat(number);
                }
                EditText inputEt = this.numberInputEt;
                if (inputEt != null) {
                    // setText runs the attached watchers, including the new formatter, on the
                    // rewritten text.
                    inputEt.setText("+" + number);
                    EditText selectionEt = this.numberInputEt;
                    if (selectionEt != null) {
                        Editable text = selectionEt.getText();
                        selectionEt.setSelection(text != null ? text.length() : 0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("flagIv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("numberInputEt");
        throw null;
    }

    /**
     * required selects the phone_required text for the label; otherwise the plain phone text is
     * shown.
     */
    public final void updateLabel(boolean required) {
        TextView textView = this.labelTv;
        if (textView != null) {
            textView.setText(getContext().getString(required ? R.string.phone_required : R.string.phone));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("labelTv");
            throw null;
        }
    }
}
