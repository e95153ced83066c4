/*
 * Runs a startup command sequence: each countdown tick performs the action for the current step
 * and then advances it. Step 0 sends a message built from settings.getTargetId() and sets
 * AppState.initStarted. Steps 1 and 2 start one-second repeating timers for the mode and feature
 * queries. Step 3 sends one more fixed message. onFinish hands off to settings.finishInit and
 * resets the counter, so the same object can be started again.
 */
package com.renvetro.audio.kacbr1;

import android.os.CountDownTimer;
import android.util.Log;

import java.util.Timer;

class InitSequenceCountdownTimer extends CountDownTimer {
    final MainControl mainControl;
    /**
     * Index of the next action; grows by one on every tick, including ticks past 3 that match no
     * case, and returns to 0 only in onFinish.
     */
    int step = 0;

    InitSequenceCountdownTimer(
            MainControl mainControl, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainControl = mainControl;
    }

    public void onTick(long millisUntilFinished) {
        // one init command per tick
        switch (step) {
            case 0:
            {
                byte[] messageBuffer =
                    {mainControl.settings.getTargetId(), 0x03, 0x00};
                mainControl.settings.sendData(messageBuffer);
                AppState.initStarted = true;
            }
                break;
            case 1:
                // The null check means a timer already stored in settings is left running, and no
                // second one is scheduled on a repeated run.
                if (mainControl.settings.supportedModeTimer == null) {
                    ModeQueryTimerTask timerTask =
                            new ModeQueryTimerTask(this);

                    if (mainControl.debugLog) {
                        Log.i(mainControl.logTag,
                                "SUPPORTED_MODE task for init");
                    }

                    mainControl.settings.supportedModeTimer = new Timer();
                    mainControl.settings.supportedModeTimer.schedule(timerTask, 0, 1000);
                }
                break;
            case 2:
                if (mainControl.settings.featureListTimer == null) {
                    FeatureQueryTimerTask timerTask =
                            new FeatureQueryTimerTask(this);

                    if (mainControl.debugLog) {
                        Log.i(mainControl.logTag,
                                "FEATURE_LISTS_MODE task for init");
                    }

                    mainControl.settings.featureListTimer = new Timer();
                    mainControl.settings.featureListTimer.schedule(timerTask, 0, 1000);
                }
                break;
            case 3:
                byte[] messageBuffer =
                    {0x0D, 0x0B, 0x00};
                mainControl.settings.sendData(messageBuffer);
                break;
        }
        // Advancing after the switch keeps to one action per tick; how many steps run depends on
        // the duration and interval given to the constructor.
        step++;
    }

    public void onFinish() {
        mainControl.settings.finishInit();
        step = 0;
    }
}
