package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

/**
 * Runs on the Timer thread after Bluetooth was switched off because the last run never reached
 * finish(): switches it on again and posts message 2 to start the connection sequence.
 */
class BtRecoveryTask extends TimerTask {
    final MainControl mainControl;

    BtRecoveryTask(MainControl mainControl) {
        super();
        this.mainControl = mainControl;
    }

    public void run() {
        try {
            mainControl.bluetoothAdapter.enable();
            mainControl.handler.sendMessage(mainControl.handler.obtainMessage(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
