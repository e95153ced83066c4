/*
 * Sends the command before dismissing, so it goes out even though the dialog and its stack entry
 * are removed right after.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Toggles the unit's power (00 07 01 p) and closes the dialog. powerState 1 means the unit is on
 * (the dialog then shows its "On" texts), so p = 0 turns it off; otherwise p = 1 turns it on.
 */
class PowerOffOkListener implements View.OnClickListener {
    final MainControl mainControl;

    PowerOffOkListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // A powerState of 0, or any value other than 1, sends p = 1.
        mainControl.sendByteCommand(0x00, 0x07, AppState.powerState == 1 ? 0 : 1);
        mainControl.tapFeedback();
        mainControl.powerOffDialog.dismiss();
    }
}
