/*
 * Reacts to four broadcast actions by updating MainControl. A found device is added once per
 * address to the index-aligned name and address lists and to the open search list. The end of
 * discovery clears searchActive and hides the spinner, a time change re-reads the time format, and
 * a locale change redraws the settings through settings.update.
 */
package com.renvetro.audio.kacbr1;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Fills the search list with devices found by discovery and hides the spinner when it ends; also
 * follows time-format and locale changes.
 */
class BluetoothReceiver extends BroadcastReceiver {
    final MainControl mainControl;

    BluetoothReceiver(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Devices are deduplicated by address, so the same device reported again during a scan
            // adds no second row.
            if (!MainControl.deviceAddresses.contains(device.getAddress())) {
                // deviceNames and deviceAddresses stay index-aligned; cachedItems is what the
                // open search list (listAdapter) shows, so it grows with them.
                MainControl.deviceNames.add(device.getName());
                MainControl.deviceAddresses.add(device.getAddress());
                mainControl.cachedItems.add(device.getName());
                mainControl.deviceCount++;
                if (mainControl.listAdapter != null) {
                    mainControl.listAdapter.notifyDataSetChanged();
                }
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // searchActive is cleared on every finish, including finishes of discoveries that
            // other apps ran.
            mainControl.searchActive = false;
            // Also broadcast for discoveries other apps run, before any search dialog was built.
            if (mainControl.searchProgressBar != null) {
                mainControl.searchProgressBar.setVisibility(View.GONE);
            }
        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            // The time format is re-read on every ACTION_TIME_CHANGED broadcast, so later drawing
            // uses the current setting.
            AppState.timeFormat = mainControl.getTimeConfig();
        } else if (Intent.ACTION_LOCALE_CHANGED.equals(action) && mainControl.settings != null) {
            mainControl.settings.update(0);
        }
    }
}
