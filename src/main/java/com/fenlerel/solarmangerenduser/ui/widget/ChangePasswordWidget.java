/*
 * Card with a title, a password text and a change link. setText and setTitle write straight into
 * their views, and a click on the link is handled by a WidgetClickListener built around this
 * widget.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import app.widget.view.WidgetClickListener;

public final class ChangePasswordWidget extends ConstraintLayout {
   public static final int INITIAL_STATE = 0;
   public TextView passwordView;
   public TextView changeView;
   public ChangePasswordWidget.ChangePasswordListener listener;
   public TextView titleView;

   public final String getTextValue() {
      TextView passwordView = this.passwordView;
      // A missing password view makes this return the string "null", because String.valueOf gets a
      // null CharSequence.
      return String.valueOf(passwordView != null ? passwordView.getText() : null);
   }

   public final void setChangePasswordListener(ChangePasswordWidget.ChangePasswordListener changePasswordListener) {
      this.listener = changePasswordListener;
   }

   /**
    * Unlike ChangeEmailWidget.setEmail, this does no validation and shows the text as given;
    * nothing happens if the view was not found.
    */
   public final void setText(String tex) {
      TextView passwordView = this.passwordView;
      if (passwordView != null) {
         passwordView.setText((CharSequence)tex);
      }
   }

   public final void setTitle(String title) {
      TextView titleView = this.titleView;
      if (titleView != null) {
         titleView.setText((CharSequence)title);
      }

   }

   public ChangePasswordWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      View view = inflate(this.getContext(), R.layout.widget_change_password, this);
      this.passwordView = (TextView)view.findViewById(R.id.widget_change_password_tv);
      this.changeView = (TextView)view.findViewById(R.id.widget_change_password_change_tv);
      this.titleView = (TextView)view.findViewById(R.id.widget_change_password_title_tv);
      TextView changeView = this.changeView;
      if (changeView != null) {
         changeView.setOnClickListener(new WidgetClickListener(0, this));
      }

   }

   /**
    * Single callback for the change link; this class stores it but never calls it itself.
    */
   public interface ChangePasswordListener {
      void onChangePasswordClicked();
   }
}
