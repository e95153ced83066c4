/*
 * A key listener that swallows BACK for the connecting dialog, so that dialog stays up until the
 * code closes it.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the connecting dialog (2) open on BACK while the connection attempt runs.
 */
class ConnectingKeyListener implements DialogInterface.OnKeyListener {
    final MainControl mainControl;

    ConnectingKeyListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    /**
     * Both the down and up events of BACK return true, so neither one reaches the dialog's own
     * back handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming BACK keeps the dialog open; every other key is passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
