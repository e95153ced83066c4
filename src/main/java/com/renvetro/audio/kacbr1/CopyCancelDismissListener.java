/*
 * Passes each close of the copy cancelled dialog, whether by button, timer or back, to
 * onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the copy cancelled dialog (26) off the dialog stack when it closes.
 */
class CopyCancelDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    CopyCancelDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
