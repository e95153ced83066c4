/*
 * Tests the alarm list and its dialogs against UnitStandIn, which starts with four timers; slot 0
 * runs 7:00–8:00 with flags 1, source 0x10 and volume 12. A saved timer reaches the unit as a 0D
 * 0C frame laid out as [0D, 0C, 8, slot, on hour, on minute, off hour, off minute, flags, source,
 * volume], so entry[4] is the on hour and entry[10] is the volume. openRow opens the list only
 * when it is hidden and returns the dialog a row tap opened. lastEntry waits for the link and then
 * returns the newest 0D 0C frame. Row views are always rebuilt through getView, so the asserts
 * read the current state.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The alarm list (control "Alarms"), its dialogs 14, 28, 15, on/off, volume, and sleep (8). */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private UnitStandIn unit;
    private MainControl mc;

    @Before
    public void setUp() throws Exception {
        // slot is static and pickTimer sets it to 3. Resetting it makes every test edit slot 0.
        AppState.slot = 0;
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        unit = new UnitStandIn().attach();
        mc = AppHarness.startConnected(unit);
    }

    @After
    public void tearDown() {
        unit.stop();
    }

    private View row(int row) {
        return mc.listView.getAdapter().getView(row, null, mc.listView);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    /** Opens the list (Alarms or Settings) if needed and taps an enabled row; returns the dialog. */
    private AlertDialog openRow(String control, int row) {
        if (mc.listView.getVisibility() != View.VISIBLE) {
            AppHarness.tapControl(mc, control);
        }
        assertTrue(mc.listView.getAdapter().isEnabled(row));
        AppHarness.tapRow(mc.listView, row);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(AlertDialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            AppHarness.click(dialog, id);
        }
    }

    /** The last 0D 0C (store timer) frame the unit received, or null. */
    private byte[] lastEntry() throws InterruptedException {
        UnitStandIn.runFor(300);
        List<byte[]> frames = unit.received();
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i)[0] == 0x0D && frames.get(i)[1] == 0x0C) {
                return frames.get(i);
            }
        }
        return null;
    }

    @Test
    public void pickTimer() {
        AlertDialog dialog = openRow("Alarms", 1);
        ListView rows = dialog.findViewById(R.id.mode_list);
        assertEquals(4, rows.getCount()); // Alarm 1, Alarm 2, Timer 1, Timer 2
        AppHarness.tapRow(rows, 3);
        AppHarness.click(dialog, R.id.bt_ok);
        // Row 3, Timer 2, selects slot 3.
        assertEquals(3, AppState.slot);
        assertEquals("Timer 2", text(1, R.id.sub_string));
        // Slot 3's on time is 6:15 in the unit's list, which is shown in 12-hour form as "AM
        // 06:15".
        assertEquals("AM 06:15", text(3, R.id.ontime_string));
    }

    @Test
    public void setTimes() throws Exception {
        AlertDialog dialog = openRow("Alarms", 3); // slot 0: 7:00 - 8:00
        View hourPlus = dialog.findViewById(R.id.bt_ontime_hour_plus);
        hourPlus.setPressed(true);
        // The held press gives three steps, so 7 becomes 10.
        hourPlus.performLongClick(); // steps at 0, 100, 200 ms while held
        // 250 ms covers the steps at 0, 100 and 200 ms. After the release, the further 300 ms
        // shows that stepping has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        hourPlus.setPressed(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(dialog, R.id.bt_ontime_minute_minus, 1); // 0 wraps to 59
        tap(dialog, R.id.bt_ontime_am_pm, 1);
        AppHarness.click(dialog, R.id.bt_ok);
        assertFalse(dialog.isShowing());
        // The on time goes 10:59 AM to 22:59 after the AM/PM toggle. The off time 8:00, flags 1,
        // source 0x10 and volume 12 are sent unchanged.
        assertArrayEquals(new byte[]{0x0D, 0x0C, 8, 0, 22, 59, 8, 0, 1, 0x10, 12}, lastEntry());
        assertEquals("PM 10:59", text(3, R.id.ontime_string));
    }

    @Test
    public void twelveAmIsZeroTwelvePmIsTwelve() throws Exception {
        AlertDialog dialog = openRow("Alarms", 3);
        tap(dialog, R.id.bt_ontime_hour_minus, 7); // 7 -> 1 -> 12, AM
        tap(dialog, R.id.bt_offtime_hour_plus, 4); // 8 -> 12
        tap(dialog, R.id.bt_offtime_am_pm, 1); // PM
        AppHarness.click(dialog, R.id.bt_ok);
        byte[] entry = lastEntry();
        // 12 AM is stored as hour 0 and 12 PM as hour 12, so the 12-hour display maps onto 0–23.
        assertEquals(0, entry[4]);
        assertEquals(12, entry[6]);
    }

    @Test
    public void equalTimesRefused() throws Exception {
        AlertDialog dialog = openRow("Alarms", 3);
        tap(dialog, R.id.bt_offtime_hour_minus, 1); // off 7:00 AM = on 7:00 AM
        AppHarness.click(dialog, R.id.bt_ok);
        assertTrue(dialog.isShowing());
        // The refusal toast is the error text for the current languageIndex, and the dialog stays
        // open.
        assertEquals(MainControl.timerErrorMessages[mc.languageIndex], ShadowToast.getTextOfLatestToast());
        // The stored alarm keeps off hour 8, so a refused save changes nothing in AppState and
        // sends no 0D 0C frame.
        assertEquals(8, AppState.evenAlarms[0].getOffHour());
        assertNull(lastEntry());
    }

    @Test
    public void source() throws Exception {
        AlertDialog dialog = openRow("Alarms", 4);
        ListView rows = dialog.findViewById(R.id.copy_list);
        assertEquals(6, rows.getCount()); // CD, USB1, USB2, SD, AUDIO IN, TUNER
        // Row 0 is checked because slot 0's source is 0x10 (CD).
        assertEquals(0, rows.getCheckedItemPosition());
        AppHarness.tapRow(rows, 3);
        AppHarness.click(dialog, R.id.bt_ok);
        // Row 3 is SD, sent as 0x30 in the source byte entry[9].
        assertEquals(0x30, lastEntry()[9]);
        assertEquals("SD", text(4, R.id.sub_string));
    }

    @Test
    public void onOffAndVolume() throws Exception {
        AppHarness.tapControl(mc, "Alarms");
        ((CheckBox) row(2).findViewById(R.id.checkBox1)).performClick();
        // Unticking the on/off box sends slot 0 with flags 0 instead of 1.
        assertEquals(0, lastEntry()[8]);
        SeekBar bar = row(5).findViewById(R.id.volume_bar);
        assertTrue(bar.isEnabled());
        bar.setProgress(20);
        // setProgress from code does not call onStopTrackingTouch, and that call is where the
        // volume is sent, so the test calls the listener itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(20, lastEntry()[10]);
        // Fresh row views still show off and volume 20 after the unit's 0D 0B reply has been
        // handled.
        assertFalse(((CheckBox) row(2).findViewById(R.id.checkBox1)).isChecked());
        assertEquals(20, ((SeekBar) row(5).findViewById(R.id.volume_bar)).getProgress());
    }

    /** Alarm row 7 opens the sleep dialog and shows the minutes the unit reports. */
    @Test
    public void alarmRowSevenShowsSleepTime() throws Exception {
        AlertDialog dialog = openRow("Alarms", 7);
        AppHarness.tapRow(dialog.findViewById(R.id.sleep_list), 3);
        AppHarness.click(dialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // Sleep rows step by ten minutes: row 3 shows 30 here and row 4 gives 40 in sleepTimer.
        // Row 0 is Off.
        assertEquals("- 30 min", text(7, R.id.sub_string));
        dialog = openRow("Alarms", 7);
        AppHarness.tapRow(dialog.findViewById(R.id.sleep_list), 0);
        AppHarness.click(dialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        assertEquals("Off", text(7, R.id.sub_string));
    }

    @Test
    public void sleepTimer() throws Exception {
        AlertDialog dialog = openRow("Settings", 3);
        AppHarness.tapRow(dialog.findViewById(R.id.sleep_list), 4);
        AppHarness.click(dialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // The unit keeps the minutes only when sleep is on, and here it holds 40 from row 4.
        assertEquals(40, unit.sleepMinutes);
        assertEquals("On", text(3, R.id.sub_string));
        dialog = openRow("Settings", 3);
        // When reopened, the dialog checks the row for the current 40 minutes.
        assertEquals(4, ((ListView) dialog.findViewById(R.id.sleep_list)).getCheckedItemPosition());
        AppHarness.tapRow(dialog.findViewById(R.id.sleep_list), 0);
        AppHarness.click(dialog, R.id.bt_cancel);
        UnitStandIn.runFor(300);
        assertFalse(dialog.isShowing());
        // Cancel discards the row 0 choice without sending, so only the first 0D 14 frame reached
        // the unit.
        assertEquals(1, unit.count(0x0D, 0x14));
    }
}
