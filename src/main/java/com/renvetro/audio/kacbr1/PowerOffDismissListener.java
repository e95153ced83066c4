/*
 * Runs on every close of the power off dialog, whether by OK, Cancel or back, so the stack is
 * popped in exactly one place.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the power off dialog (16) off the dialog stack when it closes.
 */
class PowerOffDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    PowerOffDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
