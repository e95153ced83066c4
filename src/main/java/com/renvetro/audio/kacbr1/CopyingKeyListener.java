/*
 * A key listener that swallows BACK for the copying dialog.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the copying dialog (12) open on BACK, so the user stops a copy only with its Cancel button.
 */
class CopyingKeyListener implements DialogInterface.OnKeyListener {
    final MainControl mainControl;

    CopyingKeyListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    /**
     * Both the down and up events of BACK return true, so the dialog never sees either one.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming BACK keeps the dialog open; every other key is passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
