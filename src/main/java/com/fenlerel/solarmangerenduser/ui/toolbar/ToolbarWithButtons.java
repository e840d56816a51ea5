/*
 * Sets up an app bar with a title and two text buttons from toolbar_with_buttons. The negative
 * button serves as back and the positive button as save. Each view sits in a Lazy holder that is
 * resolved on its first getter call, and the first such call runs after inflation, in
 * setAttributes. setToolbarSaveBtnActive keeps the save button's text color and its enabled state
 * in step.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import toolbar.NegativeButtonLookup;
import toolbar.PositiveButtonLookup;
import toolbar.ToolbarTitleLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class ToolbarWithButtons extends AppBarLayout {
   public final Lazy titleTextView;
   public final Lazy negativeButton;
   public final Lazy positiveButton;

   public ToolbarWithButtons(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // The holders are created before inflate, but none is read until after it. Reading one
      // earlier would look up a view that does not exist yet.
      this.titleTextView = LazyKt.lazy(new ToolbarTitleLookup(this));
      this.negativeButton = LazyKt.lazy(new NegativeButtonLookup(this));
      this.positiveButton = LazyKt.lazy(new PositiveButtonLookup(this));
      inflate(this.getContext(), R.layout.toolbar_with_buttons, this);
      if (attrs != null) {
         this.setAttributes(attrs);
      }

   }

   /**
    * The cast expects an AppCompatTextView. Any other view type under that id throws
    * ClassCastException on first use.
    */
   private final AppCompatTextView getNegativeButton() {
      Object value = this.negativeButton.getValue();
      return (AppCompatTextView)value;
   }

   private final AppCompatTextView getPositiveButton() {
      Object value = this.positiveButton.getValue();
      return (AppCompatTextView)value;
   }

   private final AppCompatTextView getTitleTextView() {
      Object value = this.titleTextView.getValue();
      return (AppCompatTextView)value;
   }

   private final void setAttributes(AttributeSet attrs) {
      TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar);

      try {
         // The title entry of R.styleable.Toolbar. A missing attribute gives
         // null and empties the title.
         String title = attributes.getString(R.styleable.Toolbar_title);
         this.getTitleTextView().setText(title);
      } finally {
         attributes.recycle();
      }

   }

   public final void hidePositiveButton() {
      // The button vanishes but keeps its space, so the title does not shift.
      this.getPositiveButton().setVisibility(View.INVISIBLE);
   }

   /**
    * The back listener is attached to the negative button, so that button acts as back.
    */
   public final void setOnBackClickListener(View.OnClickListener listener) {
      this.getNegativeButton().setOnClickListener(listener);
   }

   public final void setOnSaveClickListener(View.OnClickListener listener) {
      this.getPositiveButton().setOnClickListener(listener);
   }

   /**
    * The color starts as the disabled one and switches only when enabled is true. For false, the
    * text is drawn in the disabled color and the button stops taking clicks.
    */
   public final void setToolbarSaveBtnActive(boolean enabled) {
      int color = R.color.settings_toolbar_positive_btn_disabled_text_color;
      if (enabled) {
         color = R.color.settings_toolbar_positive_btn_enabled_text_color;
      }

      // Context.getColor turns the color resource into an ARGB int and needs API level 23 or
      // higher.
      this.getPositiveButton().setTextColor(this.getContext().getColor(color));
      this.getPositiveButton().setEnabled(enabled);
   }
}
