/*
 * Once started, counts down three seconds and then dismisses the given success dialog; the
 * one-second ticks do nothing.
 */
package com.fenlerel.solarmangerenduser.ui.main;

import android.os.CountDownTimer;

import ui.dialog.success.SuccessDialogFragment;

public final class DismissTimer extends CountDownTimer {
    public final SuccessDialogFragment dialog;

    public DismissTimer(SuccessDialogFragment successDialog) {
        super(3000L, 1000L);
        this.dialog = successDialog;
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
