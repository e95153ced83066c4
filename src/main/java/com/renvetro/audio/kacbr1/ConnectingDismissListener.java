/*
 * Passes the connecting dialog's close to onDialogDismissed, the same cleanup the other dialogs'
 * dismiss listeners call.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the connecting dialog (2) off the dialog stack when it closes.
 */
class ConnectingDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    ConnectingDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
