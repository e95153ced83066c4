package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Connects to the device ticked in the search list (connection type 0: the row indexes
 * deviceAddresses directly) and swaps the search dialog for the connecting dialog. With no row
 * ticked (pendingSleepIndex -1) it only plays the tap feedback.
 */
class SearchOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SearchOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        int row = mainControl.pendingSleepIndex;
        mainControl.tapFeedback();
        if (row >= 0 && row < MainControl.deviceAddresses.size()) {
            // The service is created on first use, as in ConnectButtonClickListener.
            if (mainControl.btControlService == null) {
                mainControl.btControlService = new BtControlService(mainControl,
                        mainControl.handler, mainControl.settings);
            }
            // Kept for a retry from the connect-fail dialog.
            mainControl.lastSelectedDeviceIndex = row;
            mainControl.btControlService.connectionType = 0;
            // Discovery slows the connection down, so it is stopped first.
            mainControl.bluetoothAdapter.cancelDiscovery();
            mainControl.btControlService.connect(mainControl.bluetoothAdapter
                    .getRemoteDevice(MainControl.deviceAddresses.get(row)));
            mainControl.deviceListDialog.dismiss();
            mainControl.showConnectingDialog();
        }
    }
}
