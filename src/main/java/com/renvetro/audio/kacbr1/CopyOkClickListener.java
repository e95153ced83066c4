/*
 * Copies the copy dialog's choice into the shared copyRequest array and moves on to choosing a
 * target.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Takes the ticked copy row (0 to 2) as byte 1 of the copy command, the one byte the copy select
 * step leaves unset, closes the dialog and opens the copy target selection.
 */
class CopyOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    CopyOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    /**
     * The byte cast keeps rows 0 to 2 as they are; for example, row 2 becomes byte value 2.
     */
    @Override
    public void onClick(View v) {
        // Read first: showCopySelectDialog resets selectedPosition to 0.
        MainControl.copyRequest[1] = (byte) mainControl.selectedPosition;
        mainControl.tapFeedback();
        mainControl.copyDialog.dismiss();
        mainControl.showCopySelectDialog();
    }
}
