/*
 * OK button of the exit dialog.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Confirms the exit dialog (20): closes it and ends the app through finish().
 */
class ExitOkListener implements View.OnClickListener {
    final MainControl mainControl;

    ExitOkListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.tapFeedback();
        mainControl.exitDialog.dismiss();
        // Runs after dismiss, so the dialog's own close is already under way before the app ends.
        mainControl.finish();
    }
}
