// Stand-in for the Bluetooth audio unit, which we lack: it plays the unit's side of the link protocol (README, "Link protocol") over the Robolectric BluetoothSocket the app opens, with its own state.
package com.renvetro.audio.kacbr1;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The audio unit at the other end of the app's RFCOMM socket. Robolectric gives every
 * createRfcommSocketToServiceRecord the same socket (until ShadowBluetoothDevice.reset()), so
 * {@link #attach()} takes that socket before the app connects, reads the app's frames from
 * getOutputStreamSink() and answers through getInputStreamFeeder().
 *
 * <pre>
 * UnitStandIn unit = new UnitStandIn().attach();      // in the test, before the app connects
 * ... app connects to UnitStandIn.device() / UnitStandIn.ADDRESS ...
 * UnitStandIn.runFor(2000);                            // lets threads, timers and looper run
 * unit.received(); unit.source; unit.power; ...        // what the app sent, the unit's state
 * unit.stop();
 * </pre>
 */
public class UnitStandIn {
    public static final String ADDRESS = "00:11:22:AA:BB:CC";
    public static final String NAME = "Audio Unit";
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Media_Mode_List index -> source code (CD, USB1, USB2, IPOD, PORTABLE, AUDIO IN, AUX2, TAPE, SD, AIRPLAY, DMR, PC IN). */
    static final int[] MEDIA_CODES = {0x10, 0x40, 0x41, 0x20, 0x60, 0x50, 0x51, 0x70, 0x30, 0x90, 0xB0, 0x52};

    // ---- the unit's state ----
    /** Supported sources: bit i = Media_Mode_List index i (CD, USB1, USB2, AUDIO IN, SD). */
    int mediaMask = 1 | 1 << 1 | 1 << 2 | 1 << 5 | 1 << 8;
    /** Supported tuner bands: bit i = Radio_Mode_List index i (FM, AM, DAB). */
    int radioMask = 1 << 1 | 1 << 2 | 1 << 3;
    int source = 0x10, power = 1, stereo = 2;
    /** [1] SD, [2] USB1, [3] USB2: 0 none, 1 inserted, 2 ready. */
    int[] mediaState = {0, 0, 2, 0};
    int sleepOn, sleepMinutes;
    /** Timers by slot (even slots group 1, odd slots group 2): slot, on h, on m, off h, off m, flags, source, volume. */
    final byte[][] timers = {
            {0, 7, 0, 8, 0, 1, 0x10, 12}, {1, 22, 30, 23, 0, 0, (byte) 0x81, 8},
            {2, 12, 0, 13, 0, 0, 0x40, 10}, {3, 6, 15, 6, 45, 0, 0x30, 15}};
    /** Source codes an alarm (even slot) / a timer (odd slot) can start with. */
    final byte[] evenSources = {0x10, 0x40, 0x41, 0x30, 0x50, (byte) 0x81, (byte) 0x82, (byte) 0x83};
    final byte[] oddSources = {0x10, 0x40, 0x30, (byte) 0x81};
    final List<Integer> fileIds = new ArrayList<>(List.of(101, 102, 103, 104));
    final List<String> fileNames = new ArrayList<>(List.of("Morning.mp3", "Rain.mp3", "Harbour.mp3", "Evening.mp3"));
    int playingId = -1;
    final List<String> presets = new ArrayList<>(List.of("FM 89.1", "FM 95.9", "AM 603", "DAB Radio One"));
    int tunedPreset = -1, dabScans, copyDone, copyTotal, phoneState;
    byte[] phoneAddress;
    /** Test switch, false: the supported-mode (00 04) and feature (00 06) queries get no answer. */
    volatile boolean answerInit = true;

    private final List<byte[]> received = new ArrayList<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "unit-stand-in-clock");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> copyJob;
    private BluetoothSocket socket;
    private OutputStream toApp;
    private volatile Thread reader;

    /** A device with the unit's address and name, e.g. for an ACTION_FOUND broadcast. */
    public static BluetoothDevice device() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(device).setName(NAME);
        return device;
    }

    /**
     * Takes a fresh socket (the one the app's next createRfcommSocketToServiceRecord returns) and
     * starts listening on it. Call again after {@link #failNextConnect()} before the app retries.
     */
    public UnitStandIn attach() throws IOException {
        stopReader();
        ShadowBluetoothDevice.reset();
        socket = device().createRfcommSocketToServiceRecord(SPP_UUID);
        ShadowBluetoothSocket shadow = shadowOf(socket);
        toApp = shadow.getInputStreamFeeder();
        DataInputStream fromApp = new DataInputStream(shadow.getOutputStreamSink());
        Thread thread = new Thread(() -> readLoop(fromApp), "unit-stand-in");
        thread.setDaemon(true);
        reader = thread;
        thread.start();
        return this;
    }

    /** After attach(): the unit is out of reach, the app's next connect() throws IOException. */
    public void failNextConnect() throws IOException {
        stopReader();
        shadowOf(socket).setConnectException(new IOException("unit out of reach"));
        socket.close();
    }

    /** Every frame received so far, [main, sub, len, data...], oldest first. */
    public List<byte[]> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** How many received frames start with main, sub. */
    public long count(int main, int sub) {
        return received().stream().filter(f -> (f[0] & 0xFF) == main && (f[1] & 0xFF) == sub).count();
    }

    public void stop() {
        stopReader();
        clock.shutdownNow();
    }

    /**
     * Lets the app and the unit run for millis: real time for the link threads and
     * java.util.Timer, and the same time on the main looper's clock (Handler, CountDownTimer).
     */
    public static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void stopReader() {
        Thread thread = reader;
        reader = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void readLoop(DataInputStream in) {
        while (reader == Thread.currentThread()) {
            try {
                byte[] head = new byte[3];
                in.readFully(head);
                byte[] frame = Arrays.copyOf(head, 3 + (head[2] & 0xFF));
                in.readFully(frame, 3, frame.length - 3);
                synchronized (received) {
                    received.add(frame);
                }
                handle(head[0] & 0xFF, head[1] & 0xFF, Arrays.copyOfRange(frame, 3, frame.length));
            } catch (InterruptedIOException | EOFException e) {
                return;
            } catch (IOException e) {
                // "Write end dead": the app thread that wrote last (a cancelled Timer) has ended;
                // the pipe works again with the app's next write.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** The unit's reaction to one frame from the app (README, "Link protocol"). */
    synchronized void handle(int main, int sub, byte[] d) {
        switch (main << 8 | sub) {
            case 0x0001: { // select source; an unsupported one leaves the current source
                int code = d[0] & 0xFF;
                if (supported(code)) {
                    source = code;
                }
                send(0x00, 0x01, List.of(source));
                break;
            }
            case 0x000D: // the phone's address: 00 02, 6 bytes, option
                phoneAddress = Arrays.copyOfRange(d, 2, 8);
                break;
            case 0x0003: // hello: the power state, then the current source
                send(0x00, 0x03, List.of(power));
                send(0x00, 0x01, List.of(source));
                break;
            case 0x0004:
                if (answerInit) {
                    send(0x00, 0x04, List.of(mediaMask & 0xFF, mediaMask >> 8, radioMask));
                }
                break;
            case 0x0006:
                if (answerInit) {
                    send(0x00, 0x06, List.of(mediaState[1], mediaState[2], mediaState[3], stereo));
                }
                break;
            case 0x0007:
                power = d[0];
                send(0x00, 0x07, List.of(power));
                break;
            case 0x0008:
                stereo = d[0];
                send(0x00, 0x08, List.of(stereo));
                break;
            case 0x0009: // DAB scan: finds the same stations again
                dabScans++;
                break;
            case 0x000C:
                phoneState = d[0];
                break;
            case 0x0011: // start copy: one file per 100 ms
                if (copyJob == null) {
                    copyDone = 0;
                    copyTotal = fileIds.size();
                    copyJob = clock.scheduleAtFixedRate(this::copyStep, 100, 100, TimeUnit.MILLISECONDS);
                }
                break;
            case 0x0012: // cancel copy
                if (copyJob != null) {
                    copyJob.cancel(false);
                    copyJob = null;
                    send(0x00, 0x11, List.of(3, copyDone, copyTotal));
                }
                break;
            case 0x0D0B:
                sendTimers();
                break;
            case 0x0D0C: { // store one timer (8 bytes; volume 0 when only 7 came)
                int slot = d[0];
                if (slot >= 0 && slot < timers.length) {
                    timers[slot] = Arrays.copyOf(d, 8);
                }
                sendTimers();
                break;
            }
            case 0x0D14:
                sleepOn = d[0];
                sleepMinutes = sleepOn == 0 ? 0 : d[1] & 0xFF;
                send(0x0D, 0x14, List.of(sleepOn, sleepMinutes));
                break;
            case 0x0015: { // file list in pages of at most 255 bytes: total, first index, (id hi, id lo, name length, name)*
                List<Integer> page = new ArrayList<>(Arrays.asList(fileIds.size(), 0));
                for (int i = 0; i < fileIds.size(); i++) {
                    if (page.size() + 3 + fileNames.get(i).getBytes(StandardCharsets.UTF_8).length > 255) {
                        send(0x00, 0x15, page);
                        page = new ArrayList<>(Arrays.asList(fileIds.size(), i));
                    }
                    page.add(fileIds.get(i) >> 8);
                    page.add(fileIds.get(i) & 0xFF);
                    addName(page, fileNames.get(i));
                }
                send(0x00, 0x15, page);
                break;
            }
            case 0x0016: { // play file id
                int id = (d[0] & 0xFF) << 8 | d[1] & 0xFF;
                if (fileIds.contains(id)) {
                    playingId = id;
                }
                send(0x00, 0x16, List.of(playingId >> 8 & 0xFF, playingId & 0xFF));
                break;
            }
            case 0x0032: { // preset list: count, (name length, name)*
                List<Integer> page = new ArrayList<>(Arrays.asList(presets.size()));
                for (String name : presets) {
                    addName(page, name);
                }
                send(0x00, 0x32, page);
                break;
            }
            case 0x0033:
                if (d[0] >= 0 && d[0] < presets.size()) {
                    tunedPreset = d[0];
                    source = 0x80 + (presets.get(tunedPreset).startsWith("AM") ? 2
                            : presets.get(tunedPreset).startsWith("DAB") ? 3 : 1);
                    send(0x00, 0x01, List.of(source));
                }
                send(0x00, 0x33, List.of(tunedPreset));
                break;
            default: // keepalive 00 0B and anything unknown: no answer
                break;
        }
    }

    private boolean supported(int code) {
        if (code > 0x80) {
            return (radioMask >> (code - 0x80) & 1) != 0;
        }
        for (int i = 0; i < MEDIA_CODES.length; i++) {
            if (MEDIA_CODES[i] == code) {
                return (mediaMask >> i & 1) != 0;
            }
        }
        return false;
    }

    private synchronized void copyStep() {
        if (copyJob == null) {
            return;
        }
        copyDone++;
        if (copyDone < copyTotal) {
            send(0x00, 0x11, List.of(1, copyDone, copyTotal));
        } else {
            copyJob.cancel(false);
            copyJob = null;
            send(0x00, 0x11, List.of(2, copyDone, copyTotal));
        }
    }

    private void sendTimers() {
        int even = (timers.length + 1) / 2;
        List<Integer> page = new ArrayList<>(Arrays.asList(even, timers.length - even));
        for (byte[] t : timers) {
            for (byte b : t) {
                page.add(b & 0xFF);
            }
        }
        for (byte[] sources : new byte[][]{evenSources, oddSources}) {
            page.add(sources.length);
            for (byte b : sources) {
                page.add(b & 0xFF);
            }
        }
        send(0x0D, 0x0B, page);
    }

    private static void addName(List<Integer> page, String name) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        page.add(bytes.length);
        for (byte b : bytes) {
            page.add(b & 0xFF);
        }
    }

    /** Writes [main, sub, len, data] to the app; a closed app side is ignored. */
    private void send(int main, int sub, List<Integer> data) {
        byte[] frame = new byte[3 + data.size()];
        frame[0] = (byte) main;
        frame[1] = (byte) sub;
        frame[2] = (byte) data.size();
        for (int i = 0; i < data.size(); i++) {
            frame[3 + i] = (byte) (int) data.get(i);
        }
        try {
            toApp.write(frame);
            toApp.flush();
        } catch (IOException e) {
            // the app has closed the link
        }
    }
}
