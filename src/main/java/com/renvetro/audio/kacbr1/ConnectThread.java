/*
 * Runs one connection attempt: it cancels discovery, creates an RFCOMM socket for SPP_UUID, blocks
 * in connect and hands the socket to BtControlService.connected. Any exception, including an
 * IOException from connected itself, closes the socket and ends in connectFailed, so each run
 * reports exactly one of success or failure.
 */
package com.renvetro.audio.kacbr1;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

/**
 * Opens the RFCOMM (serial port profile) socket to the unit off the UI thread and hands it to the
 * service, or reports the failure.
 */
class ConnectThread extends Thread {
    /**
     * The serial port service UUID; the socket connect fails if the unit does not offer this
     * service.
     */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    final BtControlService service;
    final BluetoothDevice device;

    ConnectThread(BtControlService service, BluetoothDevice device) {
        this.service = service;
        this.device = device;
    }

    @Override
    public void run() {
        // Declared outside the try, so the catch can close a socket that was created before the
        // failure.
        BluetoothSocket socket = null;
        try {
            // A running discovery slows the connection down.
            service.mainControl.bluetoothAdapter.cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            service.connected(socket, device.getAddress());
        } catch (Exception e) {
            // IOException from connect(), or no device (null) to connect to.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
            service.connectFailed();
        }
    }
}
