/*
 * Confirms the vibration choice by updating AppState.vibrationOn before saving it, so the stored
 * value matches the flag.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Applies the checked vibration row (0 on, 1 off), stores it in the preference "vibration" and
 * closes the dialog (17).
 */
class VibrationOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    VibrationOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0, including -1, turns vibration off.
        AppState.vibrationOn = mainControl.selectedPosition == 0;
        // Stored as 1 for on and 0 for off, the reverse of the row numbers.
        mainControl.preferenceStore.saveSettingIntoPreferenceStore(mainControl, "vibration",
                AppState.vibrationOn ? 1 : 0);
        mainControl.tapFeedback();
        mainControl.vibrationDialog.dismiss();
    }
}
