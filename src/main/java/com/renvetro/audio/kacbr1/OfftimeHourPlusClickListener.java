/*
 * Handles the off-time hour plus tap: it gives feedback first, then steps text_offtime_hour by +1,
 * passing true as every hour button does (minute buttons pass false).
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Raises the off-time hour of the alarm time dialog (28) by one, wrapping 12 to 1.
 */
class OfftimeHourPlusClickListener implements View.OnClickListener {
    final MainControl mainControl;

    OfftimeHourPlusClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.step(mainControl, R.id.text_offtime_hour, true, 1);
    }
}
