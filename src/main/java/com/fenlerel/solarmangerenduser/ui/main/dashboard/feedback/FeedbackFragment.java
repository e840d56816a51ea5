/*
 * Lets the user write feedback and attach up to five picked images, then confirms the send with a
 * timed success dialog. onCreateView binds the views and wires the send, back and text-change
 * listeners. onViewCreated then creates selectedImages and hooks up image deletion and the add
 * icon, using the views bound in onCreateView, so that order is required. Gallery results append
 * to selectedImages and pass the whole list to ImageListView. Deletes remove by row index and
 * re-render, so the list and the rows stay in the same order.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.FeedbackToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import utils.FilePathUtils;

import java.io.File;
import java.util.ArrayList;

import app.support2.FeedbackActions;
import app.support2.FeedbackHiltFragment;
import app.support2.FeedbackView;
import app.support2.SymbolCounterWatcher;
import ui.dialog.success.SuccessDialogFragment;
import app.addcar.ClickHandler;
import app.addcar.ActionClickListener;
import app.adddevice.MultiClickListener;

@AndroidEntryPoint
public final class FeedbackFragment extends FeedbackHiltFragment<FeedbackActions> implements FeedbackView {
   public static final int DEFAULT_CODE;
   public FeedbackToolbar toolbar;
   public EditText feedbackInput;
   public TextView symbolsCounter;
   public ImageListView imageListView;
   /**
    * Null until onViewCreated runs. Its order matches the rows ImageListView draws, which is what
    * lets a row index pick the file to remove.
    */
   public ArrayList<File> selectedImages;
   public TextView addImageIcon;

   static {
      DEFAULT_CODE = 0;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_feedback, container, false);
      View android = view.findViewById(R.id.fragment_feedback_toolbar);
      this.toolbar = (FeedbackToolbar)android;
      android = view.findViewById(R.id.fragment_feedback_symbols_counter_tv);
      this.symbolsCounter = (TextView)android;
      android = view.findViewById(R.id.fragment_feedback_feedback_input_et);
      this.feedbackInput = (EditText)android;
      android = view.findViewById(R.id.photosContainer);
      this.imageListView = (ImageListView)android;
      android = view.findViewById(R.id.add_picture_tv);
      this.addImageIcon = (TextView)android;
      android = view.findViewById(R.id.sendBtn);
      android.setOnClickListener(new ClickHandler(7, this));
      FeedbackToolbar toolbarTmp = this.toolbar;
      toolbarTmp.setOnBackClickListener(new ActionClickListener(8, this));
      EditText feedbackInput = this.feedbackInput;
      feedbackInput.addTextChangedListener(new SymbolCounterWatcher(this));
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A fresh list on each view creation, so images picked before the view was recreated are no
      // longer listed.
      this.selectedImages = new ArrayList<>();
      ImageListView listView = this.imageListView;

      ImageListView.OnItemDeleteListener callback = new ImageListView.OnItemDeleteListener() {
         @Override
         public final void onItemDelete(int index) {
            ArrayList<File> images = FeedbackFragment.this.selectedImages;
            if (images != null) {
               // The index comes from the row's ImageClickListener, which holds the position the
               // row had when setImages last ran.
               File removedFile = images.remove(index);
            }

            TextView addIcon = FeedbackFragment.this.addImageIcon;
            // Any removal re-enables the add icon and restores full opacity, undoing the dimming
            // applied when the fifth image was added.
            addIcon.setEnabled(true);
            View addIconView = FeedbackFragment.this.addImageIcon;
            addIconView.setAlpha(1.0F);
            ImageListView imageList = FeedbackFragment.this.imageListView;
            // Rebuilding the rows renumbers their positions; without it, rows after the removed
            // one would keep their old, now shifted, indices.
            imageList.setImages(FeedbackFragment.this.selectedImages);
         }
      };
      listView.setOnItemDeleteClick(callback);
      TextView addIcon = this.addImageIcon;
      addIcon.setOnClickListener(new MultiClickListener(11, this));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1001 and 1002 are the image pick requests
      if ((requestCode == 1001 || requestCode == 1002) && resultCode == -1) {
         // Only reached for Activity.RESULT_OK (-1) on request 1001 or 1002. A result with no
         // Intent carries no Uri, so nothing is added.
         if (data == null) {
            return;
         }

         Uri uri = data.getData();
         // FilePathUtils resolves the picked Uri to a path string. The File built from it becomes
         // both the list entry and the preview row, with its name as the row label.
         String filePath = FilePathUtils.getPath((ContextWrapper)this.getContext(), uri);
         File file = new File(filePath);
         ArrayList<File> images = this.selectedImages;
         if (images != null) {
            images.add(file);
         }

         images = this.selectedImages;
         // no more images can be added once five are attached
         boolean enableMaking = images != null && images.size() == 5;
         // Example: with four images attached, a fifth pick makes the size 5, so the add icon is
         // disabled and drawn at half opacity.
         if (enableMaking) {
            TextView addIcon = this.addImageIcon;
            addIcon.setEnabled(false);
            addIcon = this.addImageIcon;
            addIcon.setAlpha(0.5F);
         }

         ImageListView listView = this.imageListView;
         listView.setImages(this.selectedImages);
      }

   }

   @Override
   public final void showSent() {
      // Shows a success dialog titled with the sent text under an empty tag in the child fragment
      // manager. It then starts a FinishTimer that dismisses the dialog after three seconds and
      // leaves the screen.
      String text = this.getResources().getString(R.string.support_request_sent);
      SuccessDialogFragment dialog = new SuccessDialogFragment();
      Bundle args = new Bundle();
      args.putString("dialog_success_title", text);
      dialog.setArguments(args);
      dialog.show(this.getChildFragmentManager(), "");
      (new FinishTimer(dialog, this)).start();
   }

}
