/*
 * On tap, starts a device search unless searchActive is already set: a running Bluetooth discovery
 * is cancelled first, a DiscoveryCountdownTimer with 100 ms duration and interval is started, and
 * searchActive is set.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

class ScanButtonClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ScanButtonClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {

        if (!mainControl.searchActive) {
            if (mainControl.bluetoothAdapter.isDiscovering()) {
                mainControl.bluetoothAdapter.cancelDiscovery();
            }

            new DiscoveryCountdownTimer(this, 100, 100).start();
            mainControl.searchActive = true;
        }

        mainControl.tapFeedback();
    }
}
