/*
 * Hands the scan dialog's close event to MainControl.onDialogDismissed, the same handler the other
 * dialogs' dismiss listeners call.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the DAB scan dialog (10) off the dialog stack when it closes.
 */
class ScanDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    ScanDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
