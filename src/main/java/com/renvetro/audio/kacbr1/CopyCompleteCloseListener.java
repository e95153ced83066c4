/*
 * Close button of the copy complete dialog; afterwards CopyCompleteTimer's isShowing check skips
 * its own dismiss.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the copy complete dialog before its timer does; the dismiss listener still runs.
 */
class CopyCompleteCloseListener implements View.OnClickListener {
    final MainControl mainControl;

    CopyCompleteCloseListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.copyCompleteDialog.dismiss();
    }
}
