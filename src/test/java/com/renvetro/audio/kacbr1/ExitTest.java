/*
 * Robolectric tests of leaving and restarting the app: the exit dialog's OK and Cancel, a start
 * after a crash recorded in preferences, and music playback reacting to phone, storage and clock
 * broadcasts. System.exit is intercepted by ExitTrap, so OK can be followed up to the exit call
 * without ending the JVM. Static state in MainControl and AppState is reset before each test
 * because it outlives an activity.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /** Turns System.exit into an exception and counts it. */
    static class ExitTrap extends SecurityManager {
        /**
         * Number of exit attempts seen since this trap was installed.
         */
        int exits;

        /**
         * Left empty so every other permission check passes and only exit is blocked.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            exits++;
            // Throwing makes System.exit come back to the caller as an exception instead of
            // stopping the JVM.
            throw new SecurityException("exit trapped");
        }
    }

    private final ExitTrap trap = new ExitTrap();

    @Before
    public void reset() {
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        AppState.isConnected = false;
        AppState.mediaPlayer = null;
        // Installed per test and removed in untrap, so exits outside these tests are not caught.
        System.setSecurityManager(trap);
    }

    @After
    public void untrap() {
        System.setSecurityManager(null);
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app writes through PreferenceStore, read back to check
        // what was saved.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void back(MainControl mainControl) {
        mainControl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Only ACTION_DOWN is sent; the looper is then idled so any dialog it opens is showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okEndsTheAppThroughFinish() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        MainControl mainControl = AppHarness.startConnected(unit);
        back(mainControl);
        back(mainControl);
        // After two back presses only the exit dialog remains on the stack.
        assertEquals(1, mainControl.stackTop);
        // Clicking OK reaches System.exit, which the trap turns into the SecurityException
        // expected here.
        assertThrows(SecurityException.class, () -> AppHarness.click(mainControl.exitDialog, R.id.bt_ok));
        assertEquals(1, trap.exits);
        // Runs the unit so it has taken in the packets sent during exit.
        UnitStandIn.runFor(200);
        // The address packet 00 0D with option 1 (at exit) went out before the link was released.
        assertTrue(unit.received().stream().anyMatch(f -> f[0] == 0 && f[1] == 0x0D && f[3 + 8] == 1));
        // The service reference, notification 0 and the time receiver are all released, and state
        // 1 plus the connection type are saved.
        assertNull(mainControl.btControlService);
        NotificationManager manager = (NotificationManager) mainControl.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(0));
        assertEquals(1, prefs().getInt("process_terminated_state", 0));
        assertTrue(prefs().contains("Bluetooth Connection Type"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_TIME_CHANGED)).isEmpty());
        unit.stop();
    }

    @Test
    public void cancelClosesTheDialogAndDialogsAboveItGiveItBack() {
        MainControl mainControl = AppHarness.start();
        // Cancelling the device list and then pressing back leaves the exit dialog as the top
        // dialog.
        AppHarness.click(mainControl.deviceListDialog, R.id.bt_cancel);
        back(mainControl);
        assertTrue(mainControl.exitDialog.isShowing());
        // A failed connection puts its dialog over the exit dialog; closing it shows exit again.
        mainControl.onConnectFailed();
        mainControl.connectFailDialog.dismiss();
        // The dismiss handling runs from the looper, so 50 of idle time is given before checking.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(mainControl.exitDialog.isShowing());
        assertEquals(1, mainControl.stackTop);
        AppHarness.click(mainControl.exitDialog, R.id.bt_cancel);
        assertFalse(mainControl.exitDialog.isShowing());
        assertEquals(0, mainControl.stackTop);
        // Cancel neither finishes the activity nor calls System.exit.
        assertFalse(mainControl.isFinishing());
        assertEquals(0, trap.exits);
    }

    @Test
    public void startAfterACrashRestartsBluetoothBeforeConnecting() throws Exception {
        // -1 marks the last run as crashed, unlike the 1 written by a normal exit.
        prefs().edit().putInt("process_terminated_state", -1).commit();
        MainControl mainControl = AppHarness.start();
        // Right after start Bluetooth is off and no device list exists yet.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(mainControl.deviceListDialog);
        UnitStandIn.runFor(2200);
        // By 2200 Bluetooth is back on and the device list is showing.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(mainControl.deviceListDialog.isShowing());
        // The marker is still -1; nothing in this path overwrites it.
        assertEquals(-1, prefs().getInt("process_terminated_state", 0));
    }

    @Test
    public void musicPlaysAndPhoneEventsPauseOrStopIt() {
        MainControl mainControl = AppHarness.start();
        AppHarness.click(mainControl.deviceListDialog, R.id.bt_cancel);
        String path = "/sdcard/Music/song.mp3";
        // Registers a 60000 ms clip with no preparation delay so MediaPlayer can prepare and play
        // this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppHarness.tapControl(mainControl, "Music");
        // While the playlist picker is open the notification opens PlayListControl; once a file
        // comes back it opens MainControl again.
        assertEquals(PlayListControl.class.getName(), notificationTarget(mainControl));
        Intent request = shadowOf(mainControl).getNextStartedActivityForResult().intent;
        shadowOf(mainControl).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PlayListControl.EXTRAS_FILENAME, path));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainControl.class.getName(), notificationTarget(mainControl));
        MediaPlayer player = AppState.mediaPlayer;
        assertTrue(player.isPlaying());
        TelephonyManager phone = (TelephonyManager) mainControl.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing pauses playback; going off-hook and then idle resumes it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.isPlaying());
        // An unmount of the card's storage leaves the player not playing.
        mainControl.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        // With the system set to 24-hour time, a TIME_CHANGED broadcast leaves AppState.timeFormat
        // at 2.
        Settings.System.putString(mainControl.getContentResolver(), Settings.System.TIME_12_24, "24");
        mainControl.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppState.timeFormat);
    }

    /** The activity the ongoing notification (id 0, the only one) opens. */
    private static String notificationTarget(MainControl mainControl) {
        NotificationManager manager = (NotificationManager) mainControl.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist; its content intent's component names the target.
        assertEquals(1, shadowOf(manager).size());
        PendingIntent intent = shadowOf(manager).getNotification(0).contentIntent;
        return shadowOf(intent).getSavedIntent().getComponent().getClassName();
    }
}
