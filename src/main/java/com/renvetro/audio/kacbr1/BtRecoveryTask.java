/*
 * A one-shot TimerTask that brings Bluetooth back and restarts the connection.
 */
package com.renvetro.audio.kacbr1;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread after Bluetooth was switched off because the last run never reached
 * finish(): switches it on again, posts message 2 to start the connection sequence, and cancels
 * its one-shot timer so that thread ends.
 */
class BtRecoveryTask extends TimerTask {
    final MainControl mainControl;
    private final Timer timer;

    BtRecoveryTask(MainControl mainControl, Timer timer) {
        super();
        this.mainControl = mainControl;
        this.timer = timer;
    }

    public void run() {
        try {
            mainControl.bluetoothAdapter.enable();
            // Message 2 goes through the handler, so its work runs on the handler's thread, not on
            // this Timer thread.
            mainControl.handler.sendMessage(mainControl.handler.obtainMessage(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when enable or sendMessage throws, because the catch swallows the error;
        // cancelling lets the Timer's thread end.
        timer.cancel();
    }
}
