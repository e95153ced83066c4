/*
 * Close button of the copy cancelled dialog; feedback plays first, then the dialog closes.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the copy cancelled dialog before its timer does; the dismiss listener still runs.
 */
class CopyCancelCloseListener implements View.OnClickListener {
    final MainControl mainControl;

    CopyCancelCloseListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.copyCancelDialog.dismiss();
    }
}
