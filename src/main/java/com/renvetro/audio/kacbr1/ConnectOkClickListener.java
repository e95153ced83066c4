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
        mainControl.activeDialog.dismiss();
        if (row > 0) {
            // The service is created on first use, as in ConnectButtonClickListener.
            if (mainControl.btControlService == null) {
                mainControl.btControlService = new BtControlService(mainControl,
                        mainControl.handler, mainControl.settings);
            }
            // Kept for a retry from the connect-fail dialog.
            mainControl.lastSelectedDeviceIndex = row;
            mainControl.btControlService.connectionType = 1;
            mainControl.btControlService.connect(mainControl.bluetoothAdapter
                    .getRemoteDevice(MainControl.deviceAddresses.get(row - 1)));
            mainControl.showConnectingDialog();
        }
    }
}
