package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Applies the checked display row (0 off, 1 on), redraws the main screen and closes the dialog
 * (18).
 */
class DisplayOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    DisplayOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        AppState.displayFlag = mainControl.selectedPosition == 1;
        mainControl.settings.update(0);
        mainControl.tapFeedback();
        mainControl.displayDialog.dismiss();
    }
}
