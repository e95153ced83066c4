/*
 * Confirms the connect dialog's choice; connectUnit does the connecting and shows the connecting
 * dialog.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the connect dialog and, when a device row is ticked, connects to it (connection type 1:
 * row i is deviceAddresses[i - 1]) and shows the connecting dialog. Row 0, the default entry, only
 * closes the dialog.
 */
class ConnectOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ConnectOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        int row = mainControl.connectSelectedIndex;
        mainControl.tapFeedback();
        mainControl.connectDialog.dismiss();
        if (row > 0) {
            // For example, row 2 connects to deviceAddresses[1] with type 1, the same offset that
            // Retry uses for type 1.
            mainControl.connectUnit(row, 1, MainControl.deviceAddresses.get(row - 1));
        }
    }
}
