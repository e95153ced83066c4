/*
 * Passes each close of the copy complete dialog, whether by button or by CopyCompleteTimer, to
 * onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the copy complete dialog (13) off the dialog stack when it closes.
 */
class CopyCompleteDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    CopyCompleteDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
