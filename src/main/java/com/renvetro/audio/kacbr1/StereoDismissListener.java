/*
 * Passes the stereo dialog's close, whether from StereoOkListener or elsewhere, to
 * MainControl.onDialogDismissed.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the stereo/mono dialog (30) from the dialog stack when it closes.
 */
class StereoDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    StereoDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
    }
}
