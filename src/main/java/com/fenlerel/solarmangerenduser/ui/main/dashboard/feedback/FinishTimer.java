/*
 * After a send, waits three seconds, then dismisses the success dialog and presses back on the
 * fragment's activity.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import android.os.CountDownTimer;

import androidx.activity.ComponentActivity;

import ui.dialog.success.SuccessDialogFragment;

public final class FinishTimer extends CountDownTimer {
   public final SuccessDialogFragment successDialog;
   public final FeedbackFragment feedbackFragment;

   public FinishTimer(SuccessDialogFragment dialog, FeedbackFragment fragment) {
      super(3000L, 1000L);
      this.successDialog = dialog;
      this.feedbackFragment = fragment;
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   @Override
   public final void onFinish() {
      this.successDialog.dismiss();
      ComponentActivity callingActivity = this.feedbackFragment.getActivity();
      // The fragment may have no activity when the timer ends, so back is pressed only when one is
      // still present.
      if (callingActivity != null) {
         callingActivity.onBackPressed();
      }

   }
}
