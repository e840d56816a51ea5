/*
 * Listens on one preview row's delete button. It remembers the row's position and forwards it to
 * the list view's current delete listener, doing nothing if none is set.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import android.view.View;

public final class ImageClickListener extends ImageListView.PositionClickListener {
   public final ImageListView imageListView;

   public ImageClickListener(ImageListView view, int position) {
      view.super(position);
      this.imageListView = view;
   }

   @Override
   public final void onClick(View view) {
      ImageListView.OnItemDeleteListener itemDeleteListener = this.imageListView.itemDeleteListener;
      if (itemDeleteListener != null) {
         itemDeleteListener.onItemDelete(position);
      }

   }
}
