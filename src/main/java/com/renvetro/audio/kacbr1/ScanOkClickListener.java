/*
 * Ends the scan dialog's flow begun by ScanItemClickListener, which stores the chosen row this
 * listener reads.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Sends the DAB scan command for the ticked row (00 09 01 row) and closes the dialog. The dialog
 * opens with selectedPosition -1 (nothing chosen); then OK only closes it.
 */
class ScanOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ScanOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        if (mainControl.selectedPosition >= 0) {
            // The first byte is fixed at 0x00 here, while the preset command takes it from
            // settings.getTargetId().
            mainControl.sendByteCommand(0x00, 0x09, mainControl.selectedPosition);
        }
        mainControl.tapFeedback();
        mainControl.scanDialog.dismiss();
    }
}
