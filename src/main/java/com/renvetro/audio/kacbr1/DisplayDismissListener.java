/*
 * Passes each close of the display dialog, by OK or otherwise, to onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the display dialog (18) from the dialog stack when it closes.
 */
class DisplayDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    DisplayDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
