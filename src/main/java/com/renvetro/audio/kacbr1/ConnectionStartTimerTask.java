/*
 * When the timer fires, builds a ConnectThread for manager.remoteDevice, stores it in
 * manager.connectThread and starts it; exceptions are printed and swallowed.
 */
package com.renvetro.audio.kacbr1;

import java.util.TimerTask;

class ConnectionStartTimerTask extends TimerTask {
    final BtControlService manager;

    ConnectionStartTimerTask(BtControlService manager) {
        super();
        this.manager = manager;
    }

    public void run() {
        try {
            manager.connectThread = new ConnectThread(
                    manager, manager.remoteDevice);
            manager.connectThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
