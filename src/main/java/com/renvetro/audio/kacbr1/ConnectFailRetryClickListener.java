/*
 * Handles Retry on the connect-fail dialog: it rebuilds a BluetoothDevice from the stored
 * addresses and starts a new connection. The BtControlService is made here if none exists; its
 * connectionType and lastSelectedDeviceIndex choose the address, and connect schedules the
 * attempt. activityResultPending is then raised, the dialog closes, and a 50 ms
 * ConnectFinishCountdownTimer hands control back.
 */
package com.renvetro.audio.kacbr1;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;

/**
 * Retries the connection from the connect-fail dialog, using the device chosen by list state and
 * connection type.
 */
class ConnectFailRetryClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ConnectFailRetryClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // The manager is created on first use and reused on later retries.
        if (mainControl.btControlService == null) {
            // A service made here starts with connectionType 0, so when a list is shown the type-0
            // branch below is taken.
            mainControl.btControlService = new BtControlService(mainControl,
                    mainControl.handler, mainControl.settings);
        }

        // Stays null unless one of the branches below picks an address.
        BluetoothDevice device = null;

        // With no paired list shown, the first stored address is used.
        if (mainControl.deviceList == null) {
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag, "paired_list == null");
            }
            // Needs at least one stored address; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            device = mainControl.bluetoothAdapter.getRemoteDevice(MainControl.deviceAddresses.get(0));
        } else if (mainControl.btControlService.connectionType == 0) {
            // The debug logs in each branch only report the list size, the checked row and the
            // stored index; they change no state.
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "DEVICE_ADDRESS.size(): " + MainControl.deviceAddresses.size());
            }
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "paired_list.getCheckedItemPosition(): "
                                + mainControl.deviceList.getCheckedItemPosition());
            }
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "last_selected_device_index: "
                                + mainControl.lastSelectedDeviceIndex);
            }

            // With connection type 0, lastSelectedDeviceIndex indexes deviceAddresses directly.
            device = mainControl.bluetoothAdapter.getRemoteDevice(MainControl.deviceAddresses
                    .get(mainControl.lastSelectedDeviceIndex));
        } else if (mainControl.btControlService.connectionType == 1) {
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "DEVICE_ADDRESS.size(): " + MainControl.deviceAddresses.size());
            }
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "paired_list.getCheckedItemPosition()-1: "
                                + (mainControl.deviceList.getCheckedItemPosition() - 1));
            }
            if (mainControl.debugLog) {
                Log.i(mainControl.logTag,
                        "last_selected_device_index - 1: "
                                + (mainControl.lastSelectedDeviceIndex - 1));
            }

            // With connection type 1 the list is offset by one row, so index 3 maps to address 2.
            device = mainControl.bluetoothAdapter.getRemoteDevice(MainControl.deviceAddresses
                    .get(mainControl.lastSelectedDeviceIndex - 1));
        }

        // With any other connection type, device is still null here.
        mainControl.btControlService.connect(device);

        // Static, so the flag is held by the class and not by this MainControl instance; it is set
        // before the dialog closes.
        MainControl.activityResultPending = true;

        if (mainControl.debugLog) {
            Log.i(mainControl.logTag,
                    "Set connecting_state = false In [Connect_Fail_Dialog]");
        }

        mainControl.tapFeedback();
        // The attempt is already scheduled, so closing the dialog now does not stop it.
        mainControl.connectFailDialog.dismiss();

        // Defers onReconnectStarted by one 50 ms period, so it runs on the main thread after this
        // click handler returns.
        new ConnectFinishCountdownTimer(this, 50, 50).start();
    }
}
