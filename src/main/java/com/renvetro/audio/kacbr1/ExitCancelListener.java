/*
 * Cancel button of the exit dialog; feedback plays, then the dialog closes.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the exit dialog (20) and keeps the app running; the dismiss listener still runs.
 */
class ExitCancelListener implements View.OnClickListener {
    final MainControl mainControl;

    ExitCancelListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.exitDialog.dismiss();
    }
}
