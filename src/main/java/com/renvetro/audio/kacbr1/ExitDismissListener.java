/*
 * Passes each close of the exit dialog, whether OK, Cancel or a forced close, to
 * onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the exit dialog (20) from the dialog stack when it closes.
 */
class ExitDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    ExitDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
