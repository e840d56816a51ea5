/*
 * Vertical list of image previews, each row showing a picture, its file name and a delete button.
 * setImages copies the given files and rebuilds every row, binding each delete button to that
 * row's index. A click calls whatever OnItemDeleteListener is set at that moment. Indices are
 * fixed when the rows are built, so the owner must call setImages again after removing a file.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageListView extends LinearLayout {
   public ImageListView.OnItemDeleteListener itemDeleteListener;
   public ArrayList images;

   public ImageListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // 1 is LinearLayout.VERTICAL, which stacks the rows top to bottom.
      this.setOrientation(1);
      this.images = new ArrayList<>();
   }

   public final void setImages(List<? extends File> images) {
      // The list is cleared and then copied, so later changes to the caller's list don't show
      // until setImages runs again. A null argument leaves the list empty.
      this.images.clear();
      if (images != null) {
         this.images.addAll(images);
      }

      this.removeAllViews();
      int index = 0;
      int count = this.images.size();
      // With zero files the loop is skipped, and the view stays empty after removeAllViews.
      if (0 < count) {

         while(true) {
            File item = (File)this.images.get(index);
            Uri imageUri = Uri.fromFile(item);
            String nameText = item.getName();
            Context context = this.getContext();
            ImageListView.ImageItemView imageItemView = new ImageListView.ImageItemView(context);
            ImageClickListener diClickListener = new ImageClickListener(this, index);
            ImageView imageView = imageItemView.imageView;
            // Each child may be missing from the inflated layout, so every setter is guarded. A
            // row without a delete view cannot be removed by a click.
            if (imageView != null) {
               imageView.setImageURI(imageUri);
            }

            TextView nameView = imageItemView.nameView;
            if (nameView != null) {
               nameView.setText(nameText);
            }
            View deleteView = imageItemView.deleteView;
            if (deleteView != null) {
               deleteView.setOnClickListener(diClickListener);
            }

            this.addView(imageItemView);
            if (++index >= count) {
               return;
            }
         }
      }
   }

   public final void setOnItemDeleteClick(ImageListView.OnItemDeleteListener callback) {
      this.itemDeleteListener = callback;
   }

   public interface OnItemDeleteListener {
      void onItemDelete(int position);
   }

   public abstract class PositionClickListener implements OnClickListener {
      public final int position;

      public PositionClickListener(int position) {
         this.position = position;
      }
   }

   public final class ImageItemView extends FrameLayout {
      public ImageView imageView;
      public TextView nameView;
      public ImageView deleteView;

      public ImageItemView(Context context) {
         super(context);
         this.imageView = (ImageView)View.inflate(this.getContext(), R.layout.report_image_item, this).findViewById(R.id.image);
         this.nameView = (TextView)this.findViewById(R.id.nameTv);
         this.deleteView = (ImageView)this.findViewById(R.id.deleteIv);
      }
   }
}
