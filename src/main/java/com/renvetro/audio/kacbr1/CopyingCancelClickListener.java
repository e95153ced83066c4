/*
 * Cancel button of the copying dialog, the only way out that the dialog leaves open.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Asks the unit to stop copying (00 12 00) and swaps the copying dialog for the copy cancelled
 * dialog.
 */
class CopyingCancelClickListener implements View.OnClickListener {
    final MainControl mainControl;

    CopyingCancelClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // With length 0 the frame is only the three header bytes, so the empty array adds nothing.
        mainControl.sendPacketWithData(0x00, 0x12, 0, new byte[0]);
        mainControl.tapFeedback();
        mainControl.copyingDialog.dismiss();
        mainControl.showCopyCancelDialog();
    }
}
