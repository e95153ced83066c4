/*
 * Copies every volume bar change into the alarm picked by slot parity and owner.alarmIndex,
 * including changes not made by the user, since fromUser is not checked; releasing the bar calls
 * settings.update(0) and then saveAlarms.
 */
package com.renvetro.audio.kacbr1;

import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final AlarmListAdapter owner;
	
	VolumeSeekListener(AlarmListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		if (AppState.slot % 2 == 0) {

			AppState.evenAlarms[owner.alarmIndex].setVolume(progress);
		} else {

			AppState.oddAlarms[owner.alarmIndex].setVolume(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		owner.control.settings.update(0);
		owner.control.saveAlarms();
	}
	
}
