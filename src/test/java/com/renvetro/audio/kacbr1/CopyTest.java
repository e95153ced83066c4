/*
 * Robolectric tests of the copy and power flows against a UnitStandIn. Each test attaches a fresh
 * unit, connects through AppHarness, taps a main-screen control and then checks three things: the
 * dialogs MainControl shows in turn, the frames the unit receives, and the unit's own counters.
 * Time advances through UnitStandIn.runFor, so the waits in each test set how far the unit's copy
 * has got.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CopyTest {
    private UnitStandIn unit;

    @Before
    public void setUp() throws Exception {
        // deviceAddresses is static and outlives a test, so clearing it keeps row 0 of the search
        // list pointing at this test's unit.
        MainControl.deviceAddresses.clear();
        unit = new UnitStandIn().attach();
    }

    @After
    public void tearDown() {
        // Stops the unit so it does not outlive the test.
        unit.stop();
    }

    private static AlertDialog latest() {
        // Only the most recently shown dialog is returned; earlier ones are reached through
        // MainControl fields instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The unit copies one file per 100 ms: more files give the test a margin on slow hosts. */
    private void addFiles(int n) {
        for (int i = 0; i < n; i++) {
            // Ids count up from 200, so file i has id 200 + i; 26 files give 200 to 225.
            unit.fileIds.add(200 + i);
            unit.fileNames.add("Track " + i + ".mp3");
        }
    }

    private static void runUntilCopied(MainControl mc) throws InterruptedException {
        // At most 100 steps of 100, so the wait is capped at 10 000 of runFor time and stops early
        // once the copying dialog closes.
        for (int i = 0; i < 100 && mc.copyingDialog.isShowing(); i++) {
            UnitStandIn.runFor(100);
        }
    }

    private byte[] lastCopyCommand() {
        List<byte[]> frames = unit.received();
        // Scans from the end so a later copy command wins over an earlier one; returns null if no
        // frame starts 0x00 0x11.
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i)[0] == 0 && frames.get(i)[1] == 0x11) {
                return frames.get(i);
            }
        }
        return null;
    }

    @Test
    public void copyListsTargetsAndRunsToCompletion() throws Exception {
        addFiles(26);
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Copy");
        AlertDialog copy = latest();
        assertTrue(copy.isShowing());
        ListView rows = copy.findViewById(R.id.copy_list);
        assertEquals(3, rows.getCount());
        AppHarness.tapRow(rows, 2);
        AppHarness.click(copy, R.id.bt_ok);

        // USB1, USB2, SD are supported; only USB1 is ready, the others are greyed and not selectable.
        AlertDialog select = mc.copySelectDialog;
        assertTrue(select.isShowing() && !copy.isShowing());
        ListView targets = select.findViewById(R.id.copy_list);
        assertEquals(List.of("USB1", "USB2", "SD"), mc.sourceList);
        // Row 2 is built disabled; the tap on it that follows must leave selectedPosition at 0.
        assertFalse(targets.getAdapter().getView(2, null, targets).isEnabled());
        AppHarness.tapRow(targets, 2);
        assertEquals(0, mc.selectedPosition);
        AppHarness.click(select, R.id.bt_ok);
        // Compared byte for byte with the newest 0x11 frame the unit got.
        assertArrayEquals(new byte[] {0, 0x11, 4, 1, 2, 0x10, 0x40}, lastCopyCommand());

        AlertDialog copying = mc.copyingDialog;
        assertTrue(copying.isShowing() && !select.isShowing());
        // 550 into the run leaves the copy part-way, so the progress checks below see a value
        // strictly between 0 and 100.
        UnitStandIn.runFor(550);
        int progress = ((ProgressBar) copying.findViewById(R.id.progressBar1)).getProgress();
        String[] count = text(copying, R.id.file_number).split(" / ");
        assertEquals("30", count[1]);
        assertTrue(progress > 0 && progress < 100);
        // Progress is the copied count times 100 over 30 in integer division: a count of 5 gives
        // 500 / 30 = 16.
        assertEquals(Integer.parseInt(count[0]) * 100 / 30, progress);
        // back does not close it
        copying.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        copying.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Checked after the full down-up pair, so a handler on either half would show here.
        assertTrue(copying.isShowing());

        runUntilCopied(mc);
        assertEquals(30, unit.copyDone);
        assertFalse(copying.isShowing());
        AlertDialog complete = mc.copyCompleteDialog;
        assertTrue(complete.isShowing());
        assertEquals(MainControl.completeMessages[mc.languageIndex], text(complete, R.id.body));
        // The complete dialog closes on its own within 2100, and the stack is then empty.
        UnitStandIn.runFor(2100);
        assertFalse(complete.isShowing());
        assertEquals(0, mc.stackTop);
    }

    @Test
    public void copyWithOneMediumSendsAtOnceAndShowsCopying() throws Exception {
        // 1 | 1 << 8 is 257, with bits 0 and 8 set.
        unit.mediaMask = 1 | 1 << 8; // CD and SD
        unit.mediaState = new int[] {0, 2, 2, 0};
        addFiles(16);
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Copy");
        // With one usable medium the first OK sends the copy command straight away; no select
        // dialog is clicked in this test.
        AppHarness.click(latest(), R.id.bt_ok);
        assertArrayEquals(new byte[] {0, 0x11, 4, 1, 0, 0x10, 0x30}, lastCopyCommand());
        assertTrue(mc.copyingDialog.isShowing());
        runUntilCopied(mc);
        // Closed by its bt_close button rather than by the timed close seen in the first test.
        AppHarness.click(mc.copyCompleteDialog, R.id.bt_close);
        assertFalse(mc.copyCompleteDialog.isShowing());
    }

    @Test
    public void copyRefusedWhenNoMediumReady() throws Exception {
        unit.mediaState = new int[] {0, 0, 0, 0};
        MainControl mc = AppHarness.startConnected(unit);
        AlertDialog before = latest();
        AppHarness.tapControl(mc, "Copy");
        // The refusal shows only as a toast in the current language; no copy dialog is created.
        assertEquals(MainControl.copyNotReadyMessages[mc.languageIndex], ShadowToast.getTextOfLatestToast());
        assertTrue(mc.copyDialog == null);
        // Same object as before the tap, so no new dialog appeared.
        assertTrue(latest() == before);
    }

    @Test
    public void copyCancelledMidWay() throws Exception {
        // 46 files make the full run long enough that cancelling after 350 catches it mid-copy.
        addFiles(46);
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Copy");
        AppHarness.click(latest(), R.id.bt_ok);
        AppHarness.click(mc.copySelectDialog, R.id.bt_ok);
        UnitStandIn.runFor(350);
        AppHarness.click(mc.copyingDialog, R.id.bt_cancel);
        UnitStandIn.runFor(300);
        // Exactly one 0x00 0x12 frame, so the cancel button sends it once.
        assertEquals(1, unit.count(0x00, 0x12));
        assertFalse(mc.copyingDialog.isShowing());
        int done = unit.copyDone;
        // The message includes the count, so a failure shows how far the copy got.
        assertTrue("done " + done, done > 0 && done < 50);
        AlertDialog cancelled = mc.copyCancelDialog;
        assertTrue(cancelled.isShowing());
        assertEquals(MainControl.copyCancelBodies[mc.languageIndex], text(cancelled, R.id.body));
        UnitStandIn.runFor(1800);
        // No further files are copied during the extra 1800 after the cancel.
        assertEquals(done, unit.copyDone);
        assertFalse(cancelled.isShowing());
        // The completion dialog is never built on this path.
        assertTrue(mc.copyCompleteDialog == null);
    }

    @Test
    public void powerOffFollowsUnitState() throws Exception {
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Power");
        AlertDialog dialog = mc.powerOffDialog;
        assertEquals(MainControl.powerOffTitleOn[mc.languageIndex], text(dialog, R.id.title));
        AppHarness.click(dialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        assertFalse(dialog.isShowing());
        // Both the unit and AppState report power 0 after the OK.
        assertEquals(0, unit.power);
        assertEquals(0, AppState.powerState);

        AppHarness.tapControl(mc, "Power");
        AlertDialog off = mc.powerOffDialog;
        // A new dialog is built on each tap, and its texts follow the app's power state.
        assertNotSame(dialog, off);
        assertEquals(MainControl.powerOffTitleOff[mc.languageIndex], text(off, R.id.title));
        assertEquals(MainControl.powerOffBody1Off[mc.languageIndex], text(off, R.id.body1));
        AppHarness.click(off, R.id.bt_cancel);
        UnitStandIn.runFor(200);
        assertFalse(off.isShowing());
        // Still one 0x00 0x07 frame, the one from the first OK, so cancel sends nothing.
        assertEquals(1, unit.count(0x00, 0x07));
        AppHarness.tapControl(mc, "Power");
        AppHarness.click(mc.powerOffDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // The third tap's OK turns power back to 1 on both sides.
        assertEquals(1, unit.power);
        assertEquals(1, AppState.powerState);
    }
}
