/*
 * Forwards a dialog's close event to the MainControl given at construction; every dismissal,
 * whether by button, back key or code, takes this path.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Sends this dialog's dismissal through the shared onDialogDismissed cleanup.
 */
class RadioSourceDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    RadioSourceDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
