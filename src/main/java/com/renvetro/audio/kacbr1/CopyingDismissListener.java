/*
 * Passes each close of the copying dialog, by Cancel or otherwise, to onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the copying dialog (12) off the dialog stack when it closes.
 */
class CopyingDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    CopyingDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
