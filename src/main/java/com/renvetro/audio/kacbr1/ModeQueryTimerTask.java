/*
 * Each run sends the fixed message 0x00 0x04 0x00 through the owner's settings;
 * InitSequenceCountdownTimer schedules it at step 1 to repeat every 1000 ms.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class ModeQueryTimerTask extends TimerTask {
    final InitSequenceCountdownTimer owner;

    ModeQueryTimerTask(InitSequenceCountdownTimer owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        try {
            byte[] messageBuffer =
                {0x00, 0x04, 0x00};
            owner.mainControl.settings.sendData(messageBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
