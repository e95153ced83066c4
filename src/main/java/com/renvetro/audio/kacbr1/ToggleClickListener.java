package com.renvetro.audio.kacbr1;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Toggles the on flag of the alarm picked by slot parity and owner.alarmIndex, then sends the entry
 * to the unit and refreshes the display with setState(0).
 */
class ToggleClickListener implements View.OnClickListener {

	final AlarmListAdapter owner;

	ToggleClickListener(AlarmListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		// While the display is not ready, an alarm whose isSameTime() is true is left unchanged.
		// Message 1 carrying a "toast" string goes to the control's handler instead.
		if(owner.control.settings.ready == false && ((AppState.slot % 2 == 0 && AppState.evenAlarms[owner.alarmIndex].isSameTime() == true) || 
				(AppState.slot % 2 == 1 && AppState.oddAlarms[owner.alarmIndex].isSameTime() == true))) {

			Message msg = owner.control.handler.obtainMessage(1);
			Bundle bundle = new Bundle();
    		bundle.putString("toast", "setting time is same");
    		msg.setData(bundle);
    		owner.control.handler.sendMessage(msg);
			    		
			return;
        }
		
		if (AppState.slot % 2 == 0) {
			if (AppState.evenAlarms[owner.alarmIndex].isOn()) {
				 AppState.evenAlarms[owner.alarmIndex].setOn(false);
			} else {
				 AppState.evenAlarms[owner.alarmIndex].setOn(true);
			}
		} else {
			if (AppState.oddAlarms[owner.alarmIndex].isOn()) {
				 AppState.oddAlarms[owner.alarmIndex].setOn(false);
			} else {
				 AppState.oddAlarms[owner.alarmIndex].setOn(true);
			}
		}
		owner.control.settings.setState(0);
		
	}
}
