/*
 * Runs on every close of the file list dialog, whether by a tap or by back, so the dialog stack
 * and settings.fileListDialogShown always stay in step with the screen.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the file list (7) from the dialog stack and clears its shown flag.
 */
class FileDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    FileDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
        mainControl.settings.fileListDialogShown = false;
    }
}
