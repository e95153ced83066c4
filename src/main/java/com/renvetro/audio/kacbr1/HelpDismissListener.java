/*
 * Keeps the dialog stack in step whenever the help dialog closes; unlike the file and preset
 * lists, it has no shown flag to clear.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the help dialog (19) from the dialog stack when it closes; it has no buttons.
 */
class HelpDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    HelpDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
