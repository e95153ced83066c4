/*
 * Handles OK in the alarm mode dialog by setting AppState.slot from MainControl.selectedPosition,
 * redrawing the settings and closing the dialog.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Turns the checked row back into an alarm slot (first-group rows are even slots, the rest odd),
 * redraws the alarm list and closes the dialog (14).
 */
class AlarmOkListener implements View.OnClickListener {
    final MainControl mainControl;

    AlarmOkListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        int row = mainControl.selectedPosition;
        // Inverse of showAlarmModeDialog: rows A1, A2 ... are slots 0, 2 ..., rows B1, B2 ... are
        // slots 1, 3 ...
        if (row < AppState.evenAlarmCount) {
            // For example, with evenAlarmCount 3, row 1 gives slot 2 and row 4 gives slot 2 * (4 -
            // 3) + 1 = 3.
            AppState.slot = 2 * row;
        } else {
            AppState.slot = 2 * (row - AppState.evenAlarmCount) + 1;
        }
        mainControl.settings.update(0);
        mainControl.tapFeedback();
        mainControl.alarmModeDialog.dismiss();
    }
}
