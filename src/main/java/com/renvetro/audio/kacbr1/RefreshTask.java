/*
 * Timer task that only calls postInvalidate on the player, printing errors instead of throwing.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final AppState player;

	RefreshTask(final AppState player) {
		this.player = player;
	}

	@Override
	public void run() {

		try {
			this.player.postInvalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
