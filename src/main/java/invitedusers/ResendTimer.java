/*
 * Counts down three seconds and then dismisses the success dialog it was given; the ticks do
 * nothing.
 */
package invitedusers;

import android.os.CountDownTimer;

import ui.dialog.success.SuccessDialogFragment;

public final class ResendTimer extends CountDownTimer {

    public final SuccessDialogFragment dialog;

    public ResendTimer(final SuccessDialogFragment dialog) {
        // 3000 ms in total, with a tick every 1000 ms.
        super(3000L, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
