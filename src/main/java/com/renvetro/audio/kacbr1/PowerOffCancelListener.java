/*
 * Gives tap feedback and closes the power off dialog; the unit's power state is left untouched.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the power off dialog without sending anything; the dismiss listener still runs.
 */
class PowerOffCancelListener implements View.OnClickListener {
    final MainControl mainControl;

    PowerOffCancelListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.powerOffDialog.dismiss();
    }
}
