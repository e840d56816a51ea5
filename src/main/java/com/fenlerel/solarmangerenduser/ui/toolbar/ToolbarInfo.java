/*
 * Builds an app bar from the toolbar_info layout and binds its info icon, title and back icon once
 * in the constructor, so the fields are ready as soon as the view exists. If the view is built
 * with XML attributes, the constructor then copies the title from the Toolbar styleable into the
 * title view. Callers then attach click handlers to the back and info icons through the two
 * setters.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class ToolbarInfo extends AppBarLayout {
   public final AppCompatImageView infoImageView;
   public final TextView titleTextView;
   public final ImageView backImageView;

   public ToolbarInfo(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // Inflation has to come first, because the findViewById calls below only find views that are
      // already attached to this toolbar. A missing id leaves its field null.
      inflate(context, R.layout.toolbar_info, this);
      View view = this.findViewById(R.id.toolbar_info_iv);
      this.infoImageView = (AppCompatImageView)view;
      view = this.findViewById(R.id.toolbar_info_title_tv);
      this.titleTextView = (TextView)view;
      view = this.findViewById(R.id.toolbar_info_back_iv);
      this.backImageView = (ImageView)view;
      // With null attrs, no styled attributes are read and the title keeps whatever text the
      // layout gave it.
      if (attrs != null) {
         this.setAttributes(attrs);
      }

   }

   private final void setAttributes(AttributeSet attrs) {
      TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar);

      try {
         // The title entry of R.styleable.Toolbar. A missing
         // attribute yields null, which empties the title.
         String title = attributes.getString(R.styleable.Toolbar_title);
         this.titleTextView.setText(title);
      } finally {
         // Recycling in finally returns the TypedArray even if setText throws. The array must not
         // be read after this call.
         attributes.recycle();
      }

   }

   public final void setOnBackClickListener(View.OnClickListener listener) {
      this.backImageView.setOnClickListener(listener);
   }

   public final void setOnInfoClickListener(View.OnClickListener onClickListener) {
      this.infoImageView.setOnClickListener(onClickListener);
   }
}
