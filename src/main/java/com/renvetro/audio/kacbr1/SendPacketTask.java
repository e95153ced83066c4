package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class SendPacketTask extends TimerTask {

	final AppState player;

	SendPacketTask(final AppState Player) {
		this.player = Player;
	}

	@Override
	public void run() {

		// The same fixed three-byte keepalive is sent on every tick. A failure is printed, and
		// later ticks still run.
		try {
			final byte[] wdata_keepalive = new byte[] {
					(byte) 0x00, (byte) 0x0B, (byte) 0x00 };
			this.player.sendData(wdata_keepalive);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
