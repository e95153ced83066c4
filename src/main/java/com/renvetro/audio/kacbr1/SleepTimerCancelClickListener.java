/*
 * Cancel button of the sleep timer dialog; a row tapped there stays only in selectedPosition and
 * is never sent by this path.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the sleep timer dialog without sending anything; the dismiss listener still runs.
 */
class SleepTimerCancelClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SleepTimerCancelClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.sleepTimerDialog.dismiss();
    }
}
