/*
 * A delay timer owned by a ScanButtonClickListener that restarts device discovery when it runs
 * out.
 */
package com.renvetro.audio.kacbr1;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Only onFinish matters: after the short delay it empties the device lists, shows the spinner and
 * starts a new Bluetooth discovery; BluetoothReceiver fills the lists again.
 */
class DiscoveryCountdownTimer extends CountDownTimer {
    final ScanButtonClickListener owner;

    DiscoveryCountdownTimer(ScanButtonClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        MainControl mainControl = owner.mainControl;
        // Names and addresses are cleared together, so index i still pairs name i with address i.
        MainControl.deviceNames.clear();
        MainControl.deviceAddresses.clear();
        // The search list shows a copy of deviceNames, so that copy is emptied too.
        mainControl.cachedItems.clear();
        // The count starts again from 0 along with the emptied lists.
        mainControl.deviceCount = 0;
        // Set before startDiscovery, so results that arrive early already see it as true.
        mainControl.searchActive = true;
        mainControl.searchProgressBar.setVisibility(View.VISIBLE);
        mainControl.listAdapter.notifyDataSetChanged();
        // Only starts an asynchronous scan; this returns at once and results arrive later.
        mainControl.bluetoothAdapter.startDiscovery();
    }
}
