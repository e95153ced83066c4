/*
 * Sends the vibration dialog's close, from the OK button or otherwise, on to
 * MainControl.onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the vibration dialog (17) from the dialog stack when it closes.
 */
class VibrationDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    VibrationDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
