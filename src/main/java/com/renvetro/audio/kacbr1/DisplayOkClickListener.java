/*
 * Turns the display dialog's choice into the saved resizing setting and a redrawn main screen.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Applies the checked display row (0 off, 1 on), stores it as "resizing" (1 on, 2 off: the start
 * reads 0 and 1 as on), lays out and redraws the main screen and closes the dialog (18).
 */
class DisplayOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    DisplayOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Any selectedPosition other than 1 counts as off.
        AppState.resizing = mainControl.selectedPosition == 1;
        mainControl.preferenceStore.saveSettingIntoPreferenceStore(mainControl, "resizing",
                AppState.resizing ? 1 : 2);
        // The layout is reset before update(0), so the redraw uses the new mode.
        mainControl.settings.resetLayout();
        mainControl.settings.update(0);
        mainControl.tapFeedback();
        mainControl.displayDialog.dismiss();
    }
}
