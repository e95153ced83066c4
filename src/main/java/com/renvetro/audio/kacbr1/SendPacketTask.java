/*
 * Timer task that sends the same fixed three-byte array through the player's sendData on each run,
 * printing any exception.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class SendPacketTask extends TimerTask {

	final AppState player;

	SendPacketTask(final AppState player) {
		this.player = player;
	}

	@Override
	public void run() {

		try {
			final byte[] keepalive = new byte[] {
					0x00, 0x0B, 0x00 };
			this.player.sendData(keepalive);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
