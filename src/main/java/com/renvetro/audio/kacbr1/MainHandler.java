/*
 * Carries messages posted to MainControl's handler onto the main looper, where dialogs, toasts and
 * activity starts must run. Each case only calls back into MainControl. Message 2 is where the
 * connection flow branches: it chooses between enabling Bluetooth, starting a fresh discovery, or
 * listing the units already known.
 */
package com.renvetro.audio.kacbr1;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * MainControl's messages, on the main thread: 1 toast, 2 start of the connection flow, 5 back to
 * the search dialog, 20 back to the connect dialog, 32 a file was chosen in PlayListControl.
 */
class MainHandler extends Handler {
    final MainControl mainControl;

    MainHandler(MainControl mainControl) {
        // Binding to the main looper explicitly means messages posted from worker threads still
        // run on the UI thread.
        super(Looper.getMainLooper());
        this.mainControl = mainControl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The sender must put the text in the message's data Bundle under the key "toast".
                Toast.makeText(mainControl, msg.getData().getString("toast"),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Bluetooth switched off meanwhile: ask for it (request 997), whose result posts 2.
                if (!mainControl.bluetoothAdapter.isEnabled()) {
                    MainControl.activityResultPending = true;
                    mainControl.startActivityForResult(
                            new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 997);
                    break;
                }
                // Units found earlier in this process are offered in the connect list; with none
                // known, the search starts at once.
                if (MainControl.deviceAddresses.isEmpty()) {
                    mainControl.showSearchDialog();
                    // The flag is set before discovery begins, so it already holds when discovery
                    // results arrive.
                    mainControl.searchActive = true;
                    mainControl.bluetoothAdapter.startDiscovery();
                } else {
                    // The count is taken from the static list before the dialog is built; for
                    // example, three stored addresses give a deviceCount of 3.
                    mainControl.deviceCount = MainControl.deviceAddresses.size();
                    mainControl.showConnectDialog();
                }
                break;
            case 5:
                mainControl.showSearchDialog();
                break;
            case 20:
                mainControl.showConnectDialog();
                break;
            case 32:
                // AppState.selectFile (onActivityResult 999) has already started the file.
                mainControl.settings.update(0);
                break;
            default:
                break;
        }
    }
}
