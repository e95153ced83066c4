/*
 * Timer task that sets redrawPending on the player, then calls postInvalidate, printing rather
 * than throwing any exception.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class RedrawTask extends TimerTask {

	final AppState player;

	RedrawTask(final AppState player) {
		this.player = player;
	}

	@Override
	public void run() {

		try {
			this.player.redrawPending = true;
			this.player.postInvalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
