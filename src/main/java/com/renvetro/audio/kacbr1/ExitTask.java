/*
 * A TimerTask that stops the whole JVM from the Timer's thread.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

/**
 * Scheduled by finish() 4 s ahead: ends the process if finish() has not already done so.
 */
class ExitTask extends TimerTask {
    final MainControl mainControl;

    ExitTask(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void run() {
        // Status 0 reports a normal exit.
        System.exit(0);
    }
}
