/*
 * A CountDownTimer used only for its final onFinish; the ticks are ignored.
 */
package com.renvetro.audio.kacbr1;

import android.os.CountDownTimer;

/**
 * Closes the copy complete dialog by itself once the time runs out (2 s as started).
 */
class CopyCompleteTimer extends CountDownTimer {
    final MainControl mainControl;

    CopyCompleteTimer(MainControl mainControl, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainControl = mainControl;
    }

    /**
     * CountDownTimer requires onTick, but it does nothing here, so the interval only sets how
     * often this empty call runs.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The user may have closed it already.
        if (mainControl.copyCompleteDialog.isShowing()) {
            mainControl.copyCompleteDialog.dismiss();
        }
    }
}
