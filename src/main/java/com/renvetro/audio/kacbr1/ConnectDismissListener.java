/*
 * Passes the connect dialog's close, whatever caused it, to the dismissal cleanup that the other
 * dialogs share.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the connect dialog (1) off the dialog stack when it closes.
 */
class ConnectDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    ConnectDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
