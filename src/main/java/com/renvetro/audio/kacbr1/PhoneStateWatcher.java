/*
 * Watches the call state and drives the local player through togglePlay. It records in
 * pausedByCall whether the pause was its own, so the end of a call never resumes music that was
 * already paused before it.
 */
package com.renvetro.audio.kacbr1;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the phone's own player while a call rings or is active, and resumes it when the call
 * ends if the call was what paused it. Both go through AppState.togglePlay, so the screen and the
 * unit follow.
 */
class PhoneStateWatcher extends PhoneStateListener {
    final MainControl mainControl;
    /**
     * Set only when this watcher itself paused playback; it is cleared as soon as the call returns
     * to idle.
     */
    private boolean pausedByCall = false;

    PhoneStateWatcher(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING
                || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()) {
                mainControl.settings.togglePlay();
                pausedByCall = true;
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
            // Resumes only if the player is still paused when the call ends; in every case the
            // flag is then cleared.
            if (AppState.paused) {
                mainControl.settings.togglePlay();
            }
            pausedByCall = false;
        }
    }
}
