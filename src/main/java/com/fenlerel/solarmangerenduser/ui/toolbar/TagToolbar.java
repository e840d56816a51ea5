package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks3.DispatchingCallback;
import toolbar.TagBackLookup;
import toolbar.TagSearchLookup;
import toolbar.TagTitleLookup;
import app.ui.dialog2.ClickDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

/**
 * App bar with a back button, a title and a search field. The Lazy holders are created before
 * inflation, so read them only after the inflate call below.
 */
public final class TagToolbar extends AppBarLayout {
   public final Lazy searchView;
   public final Lazy titleTextView;
   public final Lazy backImageView;

   public TagToolbar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.searchView = LazyKt.lazy(new TagSearchLookup(this));
      this.titleTextView = LazyKt.lazy(new TagTitleLookup(this));
      this.backImageView = LazyKt.lazy(new TagBackLookup(this));
      inflate(this.getContext(), R.layout.toolbar_tag, this);
      // This must stay after inflate. The search text and close button are children of the
      // inflated search view.
      EditText searchText = (EditText)this.getSearchView().findViewById(R.id.search_src_text);
      // -1 is 0xFFFFFFFF, opaque white. The close icon below is tinted the same white with
      // SRC_ATOP.
      searchText.setTextColor(-1);
      // Removes the field's default background drawable.
      searchText.setBackground(null);
      ((ImageView)this.getSearchView().findViewById(R.id.search_close_btn)).setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
      this.getSearchView().setOnSearchClickListener(new ClickDispatcher(17, this));
      this.getSearchView().setOnCloseListener(new DispatchingCallback(13, this));
   }

   private final AppCompatImageView getBackImageView() {
      Object value = this.backImageView.getValue();
      return (AppCompatImageView)value;
   }

   private final SearchView getSearchView() {
      Object value = this.searchView.getValue();
      return (SearchView)value;
   }

   /**
    * The cast needs the looked-up view to be an AppCompatTextView. Changing that view's type in the layout
    * throws ClassCastException here.
    */
   private final AppCompatTextView getTitleTextView() {
      Object value = this.titleTextView.getValue();
      return (AppCompatTextView)value;
   }

   // Hides the back button and title while the search field is open.
   public static void hideNavigation(TagToolbar toolbar) {
      // GONE, not INVISIBLE, so both views give up their width while searching.
      toolbar.getBackImageView().setVisibility(View.GONE);
      toolbar.getTitleTextView().setVisibility(View.GONE);
   }

   // Shows the back button and title again once the search field is closed.
   public static void showNavigation(TagToolbar toolbar) {
      toolbar.getBackImageView().setVisibility(View.VISIBLE);
      toolbar.getTitleTextView().setVisibility(View.VISIBLE);
   }

   public final SearchView getSearch() {
      return this.getSearchView();
   }

   public final void hideSearch() {
      // View.GONE, not INVISIBLE, so the search field leaves no gap.
      this.getSearchView().setVisibility(View.GONE);
   }

   public final void setOnBackClickListener(View.OnClickListener listener) {
      this.getBackImageView().setOnClickListener(listener);
   }

   public final void showSearch() {
      this.getSearchView().setVisibility(View.VISIBLE);
   }
}
