/*
 * Confirm button of the stereo dialog, turning the row left by StereoModeClickListener into a mode
 * byte.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Sends the checked stereo mode (00 08 01 m: row 0 AUTO = 2, row 1 MONO = 1) and closes the
 * dialog (30).
 */
class StereoOkListener implements View.OnClickListener {
    final MainControl mainControl;

    StereoOkListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Any value except 0, including -1 if no row was tapped, sends 1.
        int mode = mainControl.selectedPosition == 0 ? 2 : 1;
        mainControl.sendByteCommand(0x00, 0x08, mode);
        mainControl.tapFeedback();
        mainControl.stereoMonoDialog.dismiss();
    }
}
