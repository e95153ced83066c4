/*
 * Forwards the alarm mode dialog's dismissal to MainControl.onDialogDismissed, the same cleanup
 * that the other dialog listeners share.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the alarm mode dialog (14) from the dialog stack when it closes.
 */
class AlarmDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    AlarmDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
