/*
 * Reacts to storage broadcasts. If storage is unmounted while the local player is running,
 * playback ends and state 11 is reported to the unit. Every broadcast then refreshes the main
 * screen through settings.update(0).
 */
package com.renvetro.audio.kacbr1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops local playback when the storage is unmounted and redraws the main screen on storage and
 * media-scanner changes.
 */
class MediaReceiver extends BroadcastReceiver {
    final MainControl mainControl;

    MediaReceiver(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an unmount during active playback stops the player; a paused player is left as it
        // is.
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())
                && AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()) {
            // The file being played is gone, so playback stops as at the end of the list.
            AppState.mediaPlayer.stop();
            AppState.playState = 1;
            mainControl.settings.currentPath = null;
            mainControl.settings.sendState(11);
        }
        // Registered in onResume, possibly before the main screen exists.
        if (mainControl.settings != null) {
            mainControl.settings.update(0);
        }
    }
}
