/*
 * Confirmation dialog for deleting a device. onCreateView inflates the layout, finds the title,
 * the description and two buttons, labels the buttons according to the current OEM, and attaches
 * click listeners. onViewCreated fills the title and message from the device_group argument.
 * onStart makes the window background transparent and sets its width from a dimension coefficient.
 * The four view fields are assigned only in onCreateView, so onViewCreated and the click listeners
 * rely on it having run first.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.selectcar.ClickDispatcher;
import app.addcar.DispatchClickListener;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultDialogFragment extends DialogFragment {
   public static final int DEFAULT_VALUE = 0;
   public DialogListener listener;
   public TextView mDialogDescription;
   public TextView mDialogTitle;
   public MaterialButton mNegativeActionBtn;
   public MaterialButton mPositiveActionBtn;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View child;
      // attachToRoot is false because the fragment attaches the returned view itself.
      View view = inflater.inflate(R.layout.dialog_default, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      child = view.findViewById(R.id.default_dialog_title_tv);
      // Each lookup must find its id in dialog_default; a missing view throws NullPointerException
      // here rather than later.
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.default_dialog_title_tv)");
      this.mDialogTitle = (TextView)child;
      child = view.findViewById(R.id.default_dialog_description_tv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.d…lt_dialog_description_tv)");
      this.mDialogDescription = (TextView)child;
      child = view.findViewById(R.id.default_dialog_negative_action_btn);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.d…alog_negative_action_btn)");
      this.mNegativeActionBtn = (MaterialButton)child;
      child = view.findViewById(R.id.default_dialog_positive_action_btn);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.d…alog_positive_action_btn)");
      this.mPositiveActionBtn = (MaterialButton)child;
      TextView button;
      // For RENNERGY or HEIM_AG the buttons read cancel and delete, and the delete button is drawn
      // in the error colour. Every other OEM gets no and ok with default colours.
      if (Oem.RENNERGY.isCurrent() || Oem.HEIM_AG.isCurrent()) {
         button = this.mNegativeActionBtn;
         // The fields were assigned just above, so the throwing else branches are reached only if
         // one is null.
         if (button != null) {
            button.setText(this.getString(R.string.cancel));
            button = this.mPositiveActionBtn;
            if (button != null) {
               button.setText(this.getString(R.string.action_delete_title));
               button = this.mPositiveActionBtn;
               if (button != null) {
                  button.setTextColor(this.getResources().getColor(R.color.error));
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mPositiveActionBtn");
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mPositiveActionBtn");
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNegativeActionBtn");
         }
      } else {
         button = this.mNegativeActionBtn;
         if (button != null) {
            button.setText(this.getString(R.string.no));
            button = this.mPositiveActionBtn;
            if (button != null) {
               button.setText(this.getString(R.string.ok));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mPositiveActionBtn");
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNegativeActionBtn");
         }
      }

      MaterialButton actionButton = this.mNegativeActionBtn;
      if (actionButton != null) {
         // Each listener gets this fragment together with a number that it receives unchanged.
         actionButton.setOnClickListener(new DispatchClickListener(3, this));
         actionButton = this.mPositiveActionBtn;
         if (actionButton != null) {
            actionButton.setOnClickListener(new ClickDispatcher(2, this));
            return view;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPositiveActionBtn");
            return null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mNegativeActionBtn");
         return null;
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Example: a 1080 px wide screen and a coefficient of 0.9 give a 972 px wide window.
            // The height of -2 is WRAP_CONTENT, so it follows the content.
            float windowWidth = (float)this.getResources().getDisplayMetrics().widthPixels;
            TypedValue widthCoef = new TypedValue();
            // resolveRefs is true so a referenced value is followed; getFloat needs the dimension
            // to be stored as a float.
            this.getResources().getValue(R.dimen.alert_dialog_width_coef, widthCoef, true);
            window.setLayout((int)(windowWidth * widthCoef.getFloat()), -2);
         }
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Without arguments or without device_group, the title and description keep the text from
         // the layout.
         String deviceGroup = arguments.getString("device_group");
         if (deviceGroup != null) {
            TextView textView = this.mDialogTitle;
            if (textView != null) {
               // The device group name is inserted into the formatted delete-description string.
               textView.setText(this.getString(R.string.delete_device_description, deviceGroup));
               textView = this.mDialogDescription;
               if (textView != null) {
                  textView.setText(this.getString(R.string.delete_device_message));
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mDialogDescription");
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mDialogTitle");
            }
         }
      }
   }

   public interface DialogListener {
   }
}
