/*
 * Handles the off-time hour minus tap: it gives feedback first, then steps text_offtime_hour by
 * -1, passing true as every hour button does (minute buttons pass false).
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Lowers the off-time hour of the alarm time dialog (28) by one, wrapping 1 to 12.
 */
class OfftimeHourMinusClickListener implements View.OnClickListener {
    final MainControl mainControl;

    OfftimeHourMinusClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.step(mainControl, R.id.text_offtime_hour, true, -1);
    }
}
