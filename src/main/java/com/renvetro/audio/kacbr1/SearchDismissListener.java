/*
 * Routes the search dialog's close, from the OK or Cancel listener or any other dismiss, into
 * MainControl.onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the device search dialog (4) off the dialog stack when it closes.
 */
class SearchDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    SearchDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
