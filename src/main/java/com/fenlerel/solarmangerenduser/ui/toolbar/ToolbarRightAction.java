/*
 * Inflates toolbar_right_action and keeps the returned root, then finds the title, delete and back
 * views inside it. Each public method checks its view for null and does nothing when the view is
 * absent, so calling it is harmless if the layout lacks that id.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class ToolbarRightAction extends AppBarLayout {
   public View contentView;
   public TextView titleTextView;
   public ImageView deleteImageView;
   public ImageView backImageView;

   public ToolbarRightAction(Context context, AttributeSet attrs) {
      super(context, attrs);
      // With this toolbar passed as the root, inflate attaches the layout and returns that root,
      // so contentView is this toolbar itself.
      View inflated = inflate(this.getContext(), R.layout.toolbar_right_action, this);
      this.contentView = inflated;
      this.titleTextView = inflated != null ? (TextView)inflated.findViewById(R.id.toolbar_edit_sensor_title_tv) : null;
      View root = this.contentView;
      this.deleteImageView = root != null ? (ImageView)root.findViewById(R.id.toolbar_edit_sensor_delete_iv) : null;
      root = this.contentView;
      this.backImageView = root != null ? (ImageView)root.findViewById(R.id.toolbar_edit_sensor_back_iv) : null;
   }

   public final void setOnBackClickListener(View.OnClickListener listener) {
      View view = this.backImageView;
      if (view != null) {
         view.setOnClickListener(listener);
      }

   }

   /**
    * The listener goes on the delete icon. Passing null clears any earlier handler.
    */
   public final void setOnDeleteSensorClick(View.OnClickListener listener) {
      View view = this.deleteImageView;
      if (view != null) {
         view.setOnClickListener(listener);
      }

   }

   public final void setTitle(String title) {
      TextView view = this.titleTextView;
      if (view != null) {
         view.setText(title);
      }

   }
}
