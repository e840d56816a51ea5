/*
 * Country picker made of a flag label and an autocomplete input backed by CountryAdapter. The
 * constructor applies optional text, hint and stroke colors from XML, fills the adapter with every
 * country, and wires click and focus handlers on the input. setCountry stores the choice, shows
 * its flag emoji and localized name, and installs a text watcher that reopens the list shortly
 * after the input is emptied.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;


import java.util.ArrayList;

import app.widget.view.DropDownFocusListener;
import app.widget.view.CountrySelectedHandler;

import app.ui.CountryAdapter;

import app.selectcar.ClickDispatcher;


public final class CountryWidget extends ConstraintLayout {
   public static final int INITIAL_STATE = 0;
   private Country country;
   private TextWatcher countryWatcher;
   public final AutoCompleteTextView countryInput;
   public final TextView flagView;
   public final TextView labelView;

   public final Country getCountry() {
      return this.country;
   }

   @SuppressLint({"SetTextI18n"})
   public final void setCountry(Country country) {
      this.country = country;
      AutoCompleteTextView countryInput = this.countryInput;
      TextView flagView = this.flagView;
      // A null country clears both texts and hides the flag; clearing the input also fires any
      // watcher left from an earlier call, which reopens the list.
      if (country == null) {
         flagView.setText((CharSequence)"");
         countryInput.setText((CharSequence)null);
         flagView.setVisibility(View.GONE);
      } else {
         flagView.setVisibility(View.VISIBLE);
         flagView.setText((CharSequence)Country.Companion.localeToEmoji(country.getCode()));
         countryInput.setText((CharSequence)this.getContext().getString(country.getNameRes()));
         // Removing the previous watcher before adding a new one keeps a single watcher on the
         // input however often setCountry runs; the name is set before the watcher is attached, so
         // this call does not trigger it.
         countryInput.removeTextChangedListener(this.countryWatcher);
         this.countryWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable s) {
               boolean empty;
               if (s != null && s.length() != 0) {
                  empty = false;
               } else {
                  empty = true;
               }

               // Reopen the country list once the input is cleared
               if (empty) {
                  // Posting with a 100 ms delay runs the drop-down call on the UI thread after the
                  // current text change has finished.
                  CountryWidget.this.postDelayed(new CountryDropDownRunnable(CountryWidget.this), 100);
               }

            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
         };
         countryInput.addTextChangedListener(this.countryWatcher);
      }

   }

   public CountryWidget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CountryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // getCountry returns this default until setCountry runs, though the views are not filled
      // with it here.
      this.country = Country.SWITZERLAND;

      View view = View.inflate(context, R.layout.widget_country, this);

      View found = view.findViewById(R.id.widget_phone_flag_iv);
      this.flagView = (TextView)found;

      found = view.findViewById(R.id.widget_country_et);
      this.countryInput = (AutoCompleteTextView)found;

      found = view.findViewById(R.id.widget_country_til);
      TextInputLayout countryLayout = (TextInputLayout)found;

      found = view.findViewById(R.id.widget_country_label);
      this.labelView = (TextView)found;

      // Index 0 sets the input text color, 1 the hint and label color, and 2 the box stroke
      // colors; unset attributes keep the layout defaults, and the finally block recycles the
      // array even if a lookup throws.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryWidget, defStyleAttr, 0);

      try {
         if (a.hasValue(0)) {
            this.countryInput.setTextColor(a.getColor(0, context.getColor(R.color.base)));
         }

         if (a.hasValue(1)) {
            int color = a.getColor(1, context.getColor(R.color.base));
            this.countryInput.setHintTextColor(color);
            this.labelView.setTextColor(color);
         }

         if (a.hasValue(2)) {
            ColorStateList colorStates = a.getColorStateList(2);
            if (colorStates != null) {
               countryLayout.setBoxStrokeColorStateList(colorStates);
            }
         }
      } finally {
         a.recycle();
      }

      Context widgetContext = this.getContext();
      final AutoCompleteTextView input = this.countryInput;
      // The adapter gets its own copy of the country list, and a selection is handled by a
      // CountrySelectedHandler holding this widget.
      ArrayList countries = new ArrayList(Country.Companion.toList());
      CountrySelectedHandler countrySelectedListener = new CountrySelectedHandler(this);

      input.setAdapter(new CountryAdapter(widgetContext, countries, countrySelectedListener));
      input.setDropDownBackgroundResource(android.R.color.transparent);
      input.setOnClickListener((OnClickListener)(new ClickDispatcher(25, input)));
      input.setOnFocusChangeListener((OnFocusChangeListener)(new DropDownFocusListener(input)));
   }
}
