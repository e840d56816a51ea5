/*
 * Support request screen with a message input, a phone number widget preset to Switzerland, up to
 * five attached images and a send button. The host activity must implement SupportCallback, since
 * onAttach casts it. After a send, showSent goes back and notifies that callback. Image picking
 * and deletion follow the same flow as FeedbackFragment: gallery results append to selectedImages,
 * and deletes remove by row index and rebuild ImageListView. The MessageView methods mark input
 * errors on screen.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget;

import dagger.hilt.android.AndroidEntryPoint;

import app.validation.EmailValidator;
import utils.FilePathUtils;

import java.io.File;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.support2.FeedbackDetailHiltFragment;
import app.support2.MessageActions;
import app.support2.MessageView;
import app.support2.FocusChangeHandler;

import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.drasadex.OnClickDispatcher;

@AndroidEntryPoint
public final class SupportFragment extends FeedbackDetailHiltFragment<MessageActions> implements MessageView {
   public static final int DEFAULT_CODE;
   public PhoneNumberWidget phoneNumberWidget;
   public EditText messageInput;
   public ImageListView imageListView;
   public ArrayList<File> selectedImages;
   public TextView addImageIcon;
   public SupportFragment.SupportCallback callback;

   static {
      DEFAULT_CODE = 0;
   }

   @Override
   public final void onAttach(Context context) {
      // The activity is read before super.onAttach. If it doesn't implement SupportCallback, the
      // cast throws ClassCastException; with no activity, the callback stays null.
      if (this.getActivity() != null) this.callback = (SupportFragment.SupportCallback)this.getActivity();
      super.onAttach(context);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_support, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Stays null before this line, which is why both the delete listener and onActivityResult
      // check it.
      this.selectedImages = new ArrayList<>();
      View found = view.findViewById(R.id.photosContainer);
      this.imageListView = (ImageListView)found;
      ImageListView listView = this.imageListView;

      ImageListView.OnItemDeleteListener deleteListener = new ImageListView.OnItemDeleteListener() {
         @Override
         public final void onItemDelete(int index) {
            ArrayList<File> images = SupportFragment.this.selectedImages;
            if (images != null) {
               // Removes by the index the row received when setImages last ran, which matches this
               // list's order.
               File removedFile = images.remove(index);
            }

            TextView addIcon = SupportFragment.this.addImageIcon;
            addIcon.setEnabled(true);
            View addIconView = SupportFragment.this.addImageIcon;
            addIconView.setAlpha(1.0F);
            ImageListView imageList = SupportFragment.this.imageListView;
            imageList.setImages(SupportFragment.this.selectedImages);
         }
      };
      listView.setOnItemDeleteClick(deleteListener);
      found = view.findViewById(R.id.add_picture_tv);
      // addImageIcon is bound after the delete listener is registered, but that listener runs only
      // on a click, and by then this line has run.
      this.addImageIcon = (TextView)found;
      TextView addIcon = this.addImageIcon;
      addIcon.setOnClickListener(new ClickDispatcher(9, this));
      found = view.findViewById(R.id.input_et);
      this.messageInput = (EditText)found;
      found = view.findViewById(R.id.sendBtn);
      Button sendButton = (Button)found;
      sendButton.setOnClickListener(new ClickDispatcher2(8, this));
      found = view.findViewById(R.id.support_manual_faq_tv);
      TextView faqText = (TextView)found;
      faqText.setOnClickListener(new OnClickDispatcher(9, this));
      EditText input = this.messageInput;
      input.setOnFocusChangeListener(new FocusChangeHandler(0, this));
      found = view.findViewById(R.id.toolbar_feedback_back_iv);
      found.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(9, this));
      found = view.findViewById(R.id.support_phone_widget);
      PhoneNumberWidget phoneWidget = (PhoneNumberWidget)found;
      this.phoneNumberWidget = phoneWidget;
      // The label is restyled in code: 12 sp text, the base color and the Poppins font.
      TextView label = phoneWidget.labelTv;
      label.setTextSize(12.0F);
      label = phoneWidget.labelTv;
      label.setTextColor(phoneWidget.getResources().getColor(R.color.base, null));
      label = phoneWidget.labelTv;
      label.setTypeface(ResourcesCompat.getFont(label.getContext(), R.font.poppins));
      phoneWidget = this.phoneNumberWidget;
      // Preselects Switzerland as the phone widget's country before any user input.
      phoneWidget.setCountry(Country.SWITZERLAND);
      phoneWidget = this.phoneNumberWidget;
      phoneWidget.setFlagClickListener(new app.ui.dialog2.ClickDispatcher(5, this));
   }

   @Override
   public final void showSubjectEmpty() {
      // Replaces the phone widget's background with a transparent (color 0) shape outlined by a 4
      // px stroke in the error color.
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(0);
      Context context = this.requireContext();
      drawable.setStroke(4, ContextCompat.getColor(context, R.color.color_device_error_background));
      View phoneView = this.phoneNumberWidget;
      phoneView.setBackground(drawable);
   }

   @Override
   public final void showMessageEmpty() {
      // The same error outline as showSubjectEmpty, applied to the message input.
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(0);
      Context context = this.requireContext();
      drawable.setStroke(4, ContextCompat.getColor(context, R.color.color_device_error_background));
      View inputView = this.messageInput;
      inputView.setBackground(drawable);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1001 and 1002 are the image pick requests
      if ((requestCode == 1001 || requestCode == 1002) && resultCode == -1) {
         // Only Activity.RESULT_OK (-1) for request 1001 or 1002 gets here. A result without an
         // Intent adds nothing.
         if (data == null) {
            return;
         }

         Uri uri = data.getData();
         // FilePathUtils resolves the picked Uri to a path. The resulting File becomes both the
         // list entry and the preview row.
         String filePath = FilePathUtils.getPath((ContextWrapper)this.getContext(), uri);
         File file = new File(filePath);
         ArrayList<File> images = this.selectedImages;
         if (images != null) {
            images.add(file);
         }

         images = this.selectedImages;
         // no more images can be added once five are attached
         boolean enableMaking = images != null && images.size() == 5;
         // Example: the fifth successful pick makes the size 5, so the add icon is disabled and
         // dimmed to half opacity until a delete re-enables it.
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
      // Goes back first, then tells the host activity through SupportCallback. Each step is
      // skipped when its target is null.
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }

      SupportCallback supportCallback = this.callback;
      if (supportCallback != null) {
         supportCallback.onBackRequested2();
      }

   }

   @Override
   public final void showSpecificError() {
      // Shows the size_is_too_big message in a snackbar with no format arguments.
      this.showSnackBar(R.string.size_is_too_big, new Object[0]);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // An empty array is skipped before indexing, and only the first result is checked (0 is
      // PackageManager.PERMISSION_GRANTED). The gallery opens through EmailValidator.openGallery
      // only while an activity is attached.
      boolean hasResults = !(grantResults.length == 0);
      if (hasResults && grantResults[0] == 0 && this.getActivity() != null) {
         EmailValidator.openGallery(this.getActivity());
      }

   }

   /**
    * Implemented by the host activity and called from showSent after the back press.
    */
   public interface SupportCallback {
      void onBackRequested2();
   }
}
