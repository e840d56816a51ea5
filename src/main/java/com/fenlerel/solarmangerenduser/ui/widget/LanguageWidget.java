/*
 * Shows a chosen display language as a label, a flag text, the language name, an arrow and an
 * underline, all inflated from one layout into this ConstraintLayout. setLanguage updates the
 * stored language and the flag and name views together, and state restore also goes through it.
 * The language survives view recreation as its enum ordinal, saved in a Bundle next to the
 * parent's state.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;
import com.fenlerel.solarmangerenduser.helion.R;

public class LanguageWidget extends ConstraintLayout {

    public TextView flagIv;

    public TextView nameTv;

    public ImageView arrowIv;

    public TextView labelTv;

    public LinearLayout lineLt;

    /**
     * Only the field starts as ENGLISH; the flag and name views show whatever the layout holds
     * until setLanguage is called.
     */
    public DisplayLanguage language = DisplayLanguage.ENGLISH;

    public LanguageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Turns on the save and restore pair below; the framework still only saves state for views
        // that have an id.
        setSaveEnabled(true);

        View contentView = View.inflate(getContext(), R.layout.widget_language, this);

        labelTv = contentView.findViewById(R.id.widget_language_label);
        flagIv = contentView.findViewById(R.id.widget_language_flag_iv);
        nameTv = contentView.findViewById(R.id.language_name);
        arrowIv = contentView.findViewById(R.id.language_field_arrow_iv);
        lineLt = contentView.findViewById(R.id.language_field_line_lt);

        // Applies an android:fontFamily given in XML to the label and name in normal style; the
        // flag, arrow and line keep their own fonts, and the array is recycled once it has been
        // read.
        if (attrs != null) {
            int[] attribute = new int[]{android.R.attr.fontFamily};
            TypedArray array = getContext().obtainStyledAttributes(attrs, attribute);
            if (array != null) {
                String font = array.getString(0);
                if (font != null) {
                    labelTv.setTypeface(Typeface.create(font, Typeface.NORMAL));
                    nameTv.setTypeface(Typeface.create(font, Typeface.NORMAL));
                }
                array.recycle();
            }
        }
    }

    public DisplayLanguage getLanguage() {
        return language;
    }

    public void setFlagClickListener(OnClickListener onClickListener) {
        flagIv.setOnClickListener(onClickListener);
    }

    /**
     * The hint colour drives both the label text and the underline background, so the two always
     * change together.
     */
    public void setHintColor(int color) {
        labelTv.setTextColor(color);
        lineLt.setBackgroundColor(color);
    }

    public void setLanguage(DisplayLanguage language) {
        this.language = language;

        flagIv.setText(language.getFlagIconRes());
        nameTv.setText(language.getName());
    }

    /**
     * The arrow is tinted through a single-colour list, so it shows this colour in every view
     * state.
     */
    public void setTextColor(int color) {
        nameTv.setTextColor(color);
        arrowIv.setImageTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // -1 marks a Bundle with no saved language; otherwise the stored ordinal indexes
            // DisplayLanguage.values(), so reordering the enum changes which language is restored.
            int index = bundle.getInt("language", -1);
            if (index != -1) {
                setLanguage(DisplayLanguage.values()[index]);
            }

            // Unwraps the parent's own state before passing it up; a state that is not a Bundle is
            // passed up unchanged.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("superState", superState);

        // A null language writes no key, and restore then reads it as -1 and skips setLanguage.
        if (language != null) {
            bundle.putInt("language", language.ordinal());
        }
        return bundle;
    }
}
