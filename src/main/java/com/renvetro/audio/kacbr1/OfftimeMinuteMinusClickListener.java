/*
 * Handles the off-time minute minus tap: it gives feedback first, then steps text_offtime_minute
 * by -1, passing false as every minute button does (hour buttons pass true).
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Lowers the off-time minute of the alarm time dialog (28) by one, wrapping 0 to 59.
 */
class OfftimeMinuteMinusClickListener implements View.OnClickListener {
    final MainControl mainControl;

    OfftimeMinuteMinusClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.step(mainControl, R.id.text_offtime_minute, false, -1);
    }
}
