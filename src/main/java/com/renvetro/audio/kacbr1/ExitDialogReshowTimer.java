/*
 * A delay timer that only acts when it ends; the ticks are ignored.
 */
package com.renvetro.audio.kacbr1;

import android.os.CountDownTimer;

/**
 * Shows the exit dialog again shortly after onDialogDismissed closed it from under another
 * dialog, so it comes back on top.
 */
class ExitDialogReshowTimer extends CountDownTimer {
    final MainControl mainControl;

    ExitDialogReshowTimer(MainControl mainControl, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainControl = mainControl;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Called after the other dialog has had time to show, so the exit dialog is stacked above
        // it.
        mainControl.showExitDialog();
    }
}
