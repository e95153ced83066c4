/*
 * Owns the one Bluetooth link to the unit and its byte framing. connect stores the device and
 * schedules ConnectionStartTimerTask on a Timer made on first use; ConnectThread then calls
 * connected with the open socket, or connectFailed. connected swaps in the new socket, starts a
 * reader thread that turns each frame into an onPacket post, and posts onConnected. sendCommand
 * and write send frames the other way on the same socket. release sets released, cancels the
 * timer, interrupts ConnectThread and closes the socket, which ends the reader.
 */
package com.renvetro.audio.kacbr1;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

/**
 * The Bluetooth link to the unit: opens it (ConnectionStartTimerTask, ConnectThread), writes
 * frames [main, sub, len, data] and reads the unit's frames on its own thread, handing each to
 * MainControl (ControlCallback) on the UI thread.
 */
class BtControlService {
    /**
     * Every callback to it goes through handler, so it runs on the handler's thread, never on the
     * reader or connect thread.
     */
    final MainControl mainControl;
    final Handler handler;
    final AppState settings;

    /** How the device was chosen: 0 search list, 1 connect list (picks the retry's address). */
    int connectionType = 0;
    ConnectThread connectThread;
    BluetoothDevice remoteDevice;

    /**
     * connected sets socket and both streams together, and closeSocket clears them; while
     * outStream is null, write returns at once and the frame is dropped.
     */
    BluetoothSocket socket;
    InputStream inStream;
    OutputStream outStream;
    Thread readThread;
    Timer timer;
    /**
     * Volatile because the reader thread checks it while release sets it from another thread; the
     * shown code never resets it.
     */
    volatile boolean released = false;

    BtControlService(MainControl mainControl, Handler handler, AppState settings) {
        this.mainControl = mainControl;
        this.handler = handler;
        this.settings = settings;
    }

    /** Connects to device shortly, on a fresh ConnectThread started by the timer. */
    void connect(BluetoothDevice device) {
        remoteDevice = device;
        // Made once and reused by later connect calls.
        if (timer == null) {
            timer = new Timer();
        }
        // connect returns at once; the attempt starts 100 ms later on the Timer's thread.
        timer.schedule(new ConnectionStartTimerTask(this), 100);
    }

    /** Called by ConnectThread with the open socket: starts reading and reports the connection. */
    synchronized void connected(BluetoothSocket socket, final String address) throws IOException {
        // Closing first ends any earlier reader and socket, so only one reader posts frames at a
        // time.
        closeSocket();
        this.socket = socket;
        inStream = socket.getInputStream();
        outStream = socket.getOutputStream();
        final DataInputStream in = new DataInputStream(inStream);
        readThread = new Thread("unit-link-reader") {
            @Override
            public void run() {
                read(in);
            }
        };
        readThread.start();
        handler.post(() -> mainControl.onConnected(address.toUpperCase()));
    }

    void connectFailed() {
        handler.post(() -> mainControl.onConnectFailed());
    }

    /** Splits the input into frames until the link closes. */
    void read(DataInputStream in) {
        try {
            while (!released) {
                // Each header byte is read unsigned (0 to 255), so a frame carries at most 255
                // data bytes, and len 0 gives an empty array.
                final int main = in.readUnsignedByte();
                final int sub = in.readUnsignedByte();
                final byte[] data = new byte[in.readUnsignedByte()];
                // readFully waits for the whole payload, so a frame split across reads is joined;
                // for 01 02 02 AA BB this gives main 1, sub 2 and data {AA, BB}.
                in.readFully(data);
                // A new array each frame, so the posted lambda keeps its own data while the loop
                // reads on.
                handler.post(() -> mainControl.onPacket(main, sub, data));
            }
        } catch (IOException e) {
            // closed by release(), or the link was lost
        }
    }

    /** Writes the frame [main, sub, len, data[0..len-1]]. */
    void sendCommand(int main, int sub, int len, byte[] data) {
        // len must not exceed data.length, or arraycopy throws; for example main 0, sub 0x12 and
        // len 0 give the frame 00 12 00.
        byte[] frame = new byte[3 + len];
        frame[0] = (byte) main;
        frame[1] = (byte) sub;
        frame[2] = (byte) len;
        System.arraycopy(data, 0, frame, 3, len);
        write(frame);
    }

    /** Writes pre-framed bytes; a write error is only logged. */
    synchronized void write(byte[] bytes) {
        if (outStream == null) {
            return;
        }
        try {
            outStream.write(bytes);
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeSocket() {
        if (readThread != null) {
            // A blocked read ends with the socket on a device; interrupting also ends it in tests.
            readThread.interrupt();
            readThread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
            outStream = null;
        }
    }

    /** Closes the link and stops the timer and the threads. */
    synchronized void release() {
        // Set first, so the reader loop stops at its next check.
        released = true;
        if (timer != null) {
            timer.cancel();
        }
        // Null until an attempt thread has been stored.
        if (connectThread != null) {
            connectThread.interrupt();
        }
        closeSocket();
    }
}
