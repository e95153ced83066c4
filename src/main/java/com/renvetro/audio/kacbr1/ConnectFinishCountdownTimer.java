/*
 * Counts down without acting on ticks, and when the time runs out tells the owner's mainControl to
 * start a reconnect through onReconnectStarted.
 */
package com.renvetro.audio.kacbr1;

import android.os.CountDownTimer;

class ConnectFinishCountdownTimer extends CountDownTimer {
    final ConnectFailRetryClickListener owner;

    ConnectFinishCountdownTimer(ConnectFailRetryClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    public void onFinish() {
            owner.mainControl.onReconnectStarted();
    }
}
