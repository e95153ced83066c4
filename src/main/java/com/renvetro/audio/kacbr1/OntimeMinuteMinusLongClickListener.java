/*
 * Handles a long press by passing the held view to TimeStepper.repeat with the on-time minute
 * field and a step of -1. It returns true, so the press is consumed and no ordinary click follows
 * on release.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Lowers the on-time minute of the alarm time dialog (28) every 100 ms while the button is held.
 */
class OntimeMinuteMinusLongClickListener implements View.OnLongClickListener {
    final MainControl mainControl;

    OntimeMinuteMinusLongClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public boolean onLongClick(View v) {
        mainControl.tapFeedback();
        TimeStepper.repeat(mainControl, v, R.id.text_ontime_minute, false, -1);
        return true;
    }
}
