/*
 * Runs on every close of the preset list, so the dialog stack and settings.presetListDialogShown
 * stay in step whatever closed it.
 */
package com.renvetro.audio.kacbr1;

import android.content.DialogInterface;

/**
 * Pops the preset list (29) from the dialog stack and clears its shown flag.
 */
class PresetDismissListener implements DialogInterface.OnDismissListener {
    final MainControl mainControl;

    PresetDismissListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainControl.onDialogDismissed();
        mainControl.settings.presetListDialogShown = false;
    }
}
