/*
 * Card showing an email address with a title and a change link. setEmail displays only addresses
 * EmailValidator accepts and reports others through the registered ChangeEmailListener. Clicks on
 * the change link go to a MultiClickListener built around this widget.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import app.adddevice.MultiClickListener;

import helpers.EmailValidator;

public final class ChangeEmailWidget extends ConstraintLayout {
   public static final int INITIAL_STATE = 0;
   public TextView emailView;
   public TextView changeView;
   public ChangeEmailWidget.ChangeEmailListener listener;
   public TextView titleView;

   public final String getTextValue() {
      TextView emailView = this.emailView;
      // When the email view is missing, String.valueOf receives a null CharSequence and returns
      // the text "null", not an empty string.
      return String.valueOf(emailView != null ? emailView.getText() : null);
   }

   public final void setEmail(String email) {
      // On a rejected address the displayed email is left unchanged, and onInvalidEmail fires only
      // if a listener has been set.
      if (EmailValidator.isValid(email)) {
         TextView emailView = this.emailView;
         if (emailView != null) {
            emailView.setText((CharSequence)email);
            return;
         }
      } else {
         ChangeEmailWidget.ChangeEmailListener l = this.listener;
         if (l != null) {
            l.onInvalidEmail();
         }
      }
   }

   public final void setChangeEmailListener(ChangeEmailWidget.ChangeEmailListener changeEmailListener) {
      this.listener = changeEmailListener;
   }

   public final void setTitle(String title) {
      TextView titleView = this.titleView;
      if (titleView != null) {
         titleView.setText((CharSequence)title);
      }

   }

   public ChangeEmailWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      View view = inflate(this.getContext(), R.layout.widget_change_email, this);
      this.emailView = (TextView)view.findViewById(R.id.widget_change_email_email_tv);
      this.changeView = (TextView)view.findViewById(R.id.widget_change_email_change_tv);
      this.titleView = (TextView)view.findViewById(R.id.widget_change_email_title_tv);
      TextView changeView = this.changeView;
      if (changeView != null) {
         changeView.setOnClickListener(new MultiClickListener(29, this));
      }

   }

   /**
    * Callback contract for the widget's owner; of its methods, only onInvalidEmail is called from
    * this class.
    */
   public interface ChangeEmailListener {
      void onInvalidEmail();

      void onEmailChanged(String email);

      void onChangeEmailClicked();
   }
}
