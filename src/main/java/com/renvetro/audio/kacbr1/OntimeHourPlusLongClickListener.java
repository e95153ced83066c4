/*
 * Handles a long press by passing the held view to TimeStepper.repeat with the on-time hour field
 * and a step of +1. It returns true, so the press is consumed and no click follows on release.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Raises the on-time hour of the alarm time dialog (28) every 100 ms while the button is held.
 */
class OntimeHourPlusLongClickListener implements View.OnLongClickListener {
    final MainControl mainControl;

    OntimeHourPlusLongClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public boolean onLongClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.repeat(mainControl, v, R.id.text_ontime_hour, true, 1);
        return true;
    }
}
