/*
 * Sets up an app bar for web content, with a title, a back icon and an info icon, each resolved
 * lazily after toolbar_webview is inflated. When XML attributes are present, the title is read
 * from the WebViewToolbar styleable. Callers can swap the back icon, attach click handlers to both
 * icons, and make the info icon visible.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import toolbar.WebViewBackLookup;
import toolbar.WebViewInfoLookup;
import toolbar.WebViewTitleLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class WebViewToolbar extends AppBarLayout {
   public final Lazy titleTextView;
   public final Lazy backImageView;
   public final Lazy infoImageView;

   public WebViewToolbar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.titleTextView = LazyKt.lazy(new WebViewTitleLookup(this));
      this.backImageView = LazyKt.lazy(new WebViewBackLookup(this));
      this.infoImageView = LazyKt.lazy(new WebViewInfoLookup(this));
      inflate(this.getContext(), R.layout.toolbar_webview, this);
      // Null attrs skips the styled lookup, and the title keeps the layout's text.
      if (attrs != null) {
         this.setAttributes(attrs);
      }

   }

   private final ImageView getBackImageView() {
      Object value = this.backImageView.getValue();
      return (ImageView)value;
   }

   private final ImageView getInfoImageView() {
      Object value = this.infoImageView.getValue();
      return (ImageView)value;
   }

   private final TextView getTitleTextView() {
      Object value = this.titleTextView.getValue();
      return (TextView)value;
   }

   private final void setAttributes(AttributeSet attrs) {
      // This uses the WebViewToolbar styleable rather than the Toolbar one, so the title attribute
      // has to be declared there.
      TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.WebViewToolbar);

      try {
         // Index 0 of R.styleable.WebViewToolbar, its title. A missing
         // attribute gives null.
         String title = attributes.getString(0);
         this.getTitleTextView().setText(title);
      } finally {
         // finally frees the TypedArray even when setText throws.
         attributes.recycle();
      }

   }

   /**
    * Only makes the icon visible. Its starting visibility comes from the layout.
    */
   public final void showInfoButton() {
      this.getInfoImageView().setVisibility(View.VISIBLE);
   }

   public final void setOnInfoClickListener(View.OnClickListener listener) {
      this.getInfoImageView().setOnClickListener(listener);
   }

   /**
    * The int is a drawable resource id, and it replaces the current back icon.
    */
   public final void setBackButtonIcon(int icon) {
      this.getBackImageView().setImageResource(icon);
   }

   public final void setOnBackClickListener(View.OnClickListener listener) {
      this.getBackImageView().setOnClickListener(listener);
   }

   /**
    * The int is a string resource id, not literal text. An id that does not exist throws
    * Resources.NotFoundException.
    */
   public final void setTitle(int title) {
      this.getTitleTextView().setText(title);
   }
}
