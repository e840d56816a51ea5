/*
 * Sets up an app bar for a user detail screen, with a title, a back image, a cancel text and a
 * save text, each resolved lazily after toolbar_user_detailed is inflated. The constructor
 * attaches an ActionClickListener built with this toolbar to the save button, which forces that
 * view to be looked up during construction. The listener set through
 * setUserDetailedToolbarListener is kept in a public field that stays null until a caller sets it.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.addcar.ActionClickListener;
import toolbar.UserProfileCloseImageLookup;
import toolbar.UserProfileCloseTextLookup;
import toolbar.UserProfileSaveLookup;
import toolbar.UserProfileTitleLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class UserDetailedToolbar extends AppBarLayout {
   public static final int DEFAULT_FLAGS = 0;
   public final Lazy titleTextView;
   public final Lazy backBtn;
   public final Lazy cancelBtn;
   public final Lazy saveBtn;
   /**
    * Null until setUserDetailedToolbarListener is called. Code that reads it must allow for that.
    */
   public UserDetailedToolbar.UserDetailedToolbarListener listener;

   public UserDetailedToolbar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.titleTextView = LazyKt.lazy(new UserProfileTitleLookup(this));
      this.backBtn = LazyKt.lazy(new UserProfileCloseImageLookup(this));
      this.cancelBtn = LazyKt.lazy(new UserProfileCloseTextLookup(this));
      this.saveBtn = LazyKt.lazy(new UserProfileSaveLookup(this));
      inflate(this.getContext(), R.layout.toolbar_user_detailed, this);
      // This runs after inflate, so the lazy lookup of the save button can find its view.
      this.getSaveBtn().setOnClickListener(new ActionClickListener(23, this));
   }

   private final ImageView getBackBtn() {
      Object value = this.backBtn.getValue();
      return (ImageView)value;
   }

   private final TextView getCancelBtn() {
      Object value = this.cancelBtn.getValue();
      return (TextView)value;
   }

   private final TextView getSaveBtn() {
      Object value = this.saveBtn.getValue();
      return (TextView)value;
   }

   private final TextView getTitleTextView() {
      Object value = this.titleTextView.getValue();
      return (TextView)value;
   }

   public final void hideSaveButton() {
      // GONE, not INVISIBLE, so the save button frees its space.
      this.getSaveBtn().setVisibility(View.GONE);
   }

   /**
    * The back image and the cancel text share one listener, so tapping either one runs the same
    * handler.
    */
   public final void setOnBackClickListener(View.OnClickListener listener) {
      this.getBackBtn().setOnClickListener(listener);
      this.getCancelBtn().setOnClickListener(listener);
   }

   /**
    * The int is a string resource id. A number that is not a valid id throws
    * Resources.NotFoundException.
    */
   public final void setTitleText(int titleResource) {
      this.getTitleTextView().setText(titleResource);
   }

   public final void setTitleText(String title) {
      this.getTitleTextView().setText(title);
   }

   public final void setUserDetailedToolbarListener(UserDetailedToolbar.UserDetailedToolbarListener listener) {
      this.listener = listener;
   }

   /**
    * A single-method callback that a screen registers through setUserDetailedToolbarListener.
    */
   public interface UserDetailedToolbarListener {
      void onAction();
   }
}
