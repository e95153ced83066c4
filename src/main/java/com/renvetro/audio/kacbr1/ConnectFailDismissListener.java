/*
 * Dismiss fires however the dialog closes, so the Retry and Cancel handlers only need to call
 * dismiss.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Sends this dialog's dismissal through the shared onDialogDismissed cleanup.
 */
class ConnectFailDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    ConnectFailDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
