/*
 * Passes each close of the copy dialog, including the one CopyOkClickListener makes, to
 * onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the copy dialog (11) off the dialog stack when it closes.
 */
class CopyDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    CopyDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
