/*
 * Handles a long press by passing the held view to TimeStepper.repeat with the off-time minute
 * field and a step of +1. It returns true, so the press is consumed and no ordinary click follows
 * on release.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Raises the off-time minute of the alarm time dialog (28) every 100 ms while the button is held.
 */
class OfftimeMinutePlusLongClickListener implements View.OnLongClickListener {
    final MainControl mainControl;

    OfftimeMinutePlusLongClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public boolean onLongClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.repeat(mainControl, v, R.id.text_offtime_minute, false, 1);
        return true;
    }
}
