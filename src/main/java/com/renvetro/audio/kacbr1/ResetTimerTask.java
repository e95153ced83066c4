/*
 * Timer task that clears pressHighlighted, sets timerPhase to 1, cancels and nulls resetTimer,
 * then requests a redraw so the cleared state is drawn.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class ResetTimerTask extends TimerTask {

	final AppState player;

	ResetTimerTask(final AppState player) {
		this.player = player;
	}

	@Override
	public void run() {

		try {
			this.player.pressHighlighted = false;
			this.player.timerPhase = 1;
			this.player.resetTimer.cancel();
			this.player.resetTimer = null;
			this.player.postInvalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
