/*
 * Drives the main screen's Files and Presets controls against a UnitStandIn and checks both list
 * dialogs: the rows built from the unit's answers, the frame a row tap sends, the dialog closing
 * and the source text the main screen draws. Each test fills the unit's file ids, names or presets
 * before attach(), starts a connected MainControl through AppHarness and taps a control. It then
 * waits with UnitStandIn.runFor so the exchange can finish before any view is read. The helpers
 * read a row's text view, the newest frame the unit received that a tap could have caused, and
 * every string the main screen draws.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The file list (7) and the preset list (29), opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    /**
     * Text colour the playing file's row is expected to have; the row just above it must not have
     * it.
     */
    private static final int TINT = Color.rgb(58, 245, 234);
    private final UnitStandIn unit = new UnitStandIn();

    @Before
    public void reset() {
        // MainControl and AppState fields are static and outlive a test method, so known devices
        // and the radio mode are reset before each test.
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        AppState.radioMode = 0;
    }

    @After
    public void stop() {
        unit.stop();
    }

    /** 30 more files than fit one frame: the list arrives in pages, ids stay with their names. */
    @Test
    public void fileListShowsUnitFilesAndTapPlaysOne() throws Exception {
        // The 30 added files follow the unit's own entries, and the expected count of 34 leaves
        // four rows before them. File i therefore lands at row 4 + i, so Track 29 is at row 33
        // with id 300 + 29 = 329.
        for (int i = 0; i < 30; i++) {
            unit.fileIds.add(300 + i);
            unit.fileNames.add("Track " + i + ".mp3");
        }
        MainControl mc = AppHarness.startConnected(unit.attach());
        AppHarness.tapControl(mc, "Files");
        UnitStandIn.runFor(300);
        ListView list = mc.fileListDialog.findViewById(R.id.file_list);
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("Track 29.mp3", row(list, 33).getText().toString());
        AppHarness.tapRow(list, 33);
        UnitStandIn.runFor(300);
        // The tapped row's id travels as one byte: (byte) 329 keeps the low eight bits, 329 - 256
        // = 73. Id and name match only if paging kept both lists in step.
        assertArrayEquals(new byte[] {0, 0x16, 2, 1, (byte) 329}, last());
        assertEquals(329, unit.playingId);
        // The tap closes the dialog and clears the settings flag that records it as shown.
        assertFalse(mc.fileListDialog.isShowing());
        assertFalse(mc.settings.fileListDialogShown);
        assertTrue(screen(mc).contains("Source: CD - Track 29.mp3"));
        // a fresh open asks again; the playing file is tinted
        AppHarness.tapControl(mc, "Files");
        UnitStandIn.runFor(300);
        // Two opens give two frames of kind 0x15, so the list is asked for again rather than
        // reused from the first answer.
        assertEquals(2, unit.count(0, 0x15));
        list = mc.fileListDialog.findViewById(R.id.file_list);
        assertEquals(34, list.getAdapter().getCount());
        // Row 33 holds the file now playing, so it alone gets the tint.
        assertEquals(TINT, row(list, 33).getCurrentTextColor());
        assertNotEquals(TINT, row(list, 32).getCurrentTextColor());
    }

    @Test
    public void presetListShowsUnitPresetsAndTapTunesOne() throws Exception {
        MainControl mc = AppHarness.startConnected(unit.attach());
        AppHarness.tapControl(mc, "Presets");
        UnitStandIn.runFor(300);
        ListView list = mc.presetListDialog.findViewById(R.id.file_list);
        assertEquals(4, list.getAdapter().getCount());
        // Rows come from the unit's default presets; row 2 reads AM 603, and the tap sends that
        // index 2 as the frame's last byte.
        assertEquals("AM 603", row(list, 2).getText().toString());
        AppHarness.tapRow(list, 2);
        UnitStandIn.runFor(300);
        assertArrayEquals(new byte[] {0, 0x33, 1, 2}, last());
        assertEquals(2, unit.tunedPreset);
        assertFalse(mc.presetListDialog.isShowing());
        assertTrue(screen(mc).contains("Source: AM - AM 603"));
    }

    /** Names of 128 bytes or more: their length byte is unsigned. */
    @Test
    public void longNamesAreListed() throws Exception {
        // 126 + 4 = 130 bytes. Read as a signed byte, that length would be 130 - 256 = -126, so
        // the name only comes back whole if the length is read unsigned.
        String name = "N".repeat(126) + ".mp3";
        unit.fileIds.add(105);
        unit.fileNames.add(name);
        unit.presets.add(name);
        MainControl mc = AppHarness.startConnected(unit.attach());
        AppHarness.tapControl(mc, "Files");
        UnitStandIn.runFor(300);
        // The long entry follows the four default entries, hence row 4 in both lists.
        assertEquals(name, row(mc.fileListDialog.findViewById(R.id.file_list), 4).getText().toString());
        mc.fileListDialog.cancel();
        AppHarness.tapControl(mc, "Presets");
        UnitStandIn.runFor(300);
        assertEquals(name, row(mc.presetListDialog.findViewById(R.id.file_list), 4).getText().toString());
    }

    /** The unit has no files and no presets: both lists stay empty, open and closable. */
    @Test
    public void emptyAnswersLeaveUsableDialogs() throws Exception {
        unit.fileIds.clear();
        unit.fileNames.clear();
        unit.presets.clear();
        MainControl mc = AppHarness.startConnected(unit.attach());
        AppHarness.tapControl(mc, "Files");
        UnitStandIn.runFor(300);
        // One request frame per open, even though the answer is empty.
        assertEquals(1, unit.count(0, 0x15));
        assertEquals(0, ((ListView) mc.fileListDialog.findViewById(R.id.file_list)).getAdapter().getCount());
        assertTrue(mc.fileListDialog.isShowing());
        mc.fileListDialog.cancel();
        // Runs the main looper's queued work so the cancel handling has cleared the flag before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mc.settings.fileListDialogShown);
        AppHarness.tapControl(mc, "Presets");
        UnitStandIn.runFor(300);
        assertEquals(1, unit.count(0, 0x32));
        assertEquals(0, ((ListView) mc.presetListDialog.findViewById(R.id.file_list)).getAdapter().getCount());
        assertTrue(mc.presetListDialog.isShowing());
        mc.presetListDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mc.settings.presetListDialogShown);
        // With both dialogs closed, the dialog stack is back at slot 0.
        assertEquals(0, mc.stackTop);
    }

    /**
     * getView with a null convertView builds a fresh row, so its text and colour reflect the
     * adapter's current state.
     */
    private static TextView row(ListView list, int i) {
        return (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.song_item_layout);
    }

    /**
     * Walks back from the newest received frame, skipping kinds 0x0B and 0x0C so that such frames
     * sent after a tap cannot hide the tap's own frame. The loop has no lower bound: it needs at
     * least one other frame, or get(-1) throws.
     */
    private byte[] last() {
        List<byte[]> r = unit.received();
        for (int i = r.size() - 1; ; i--) {
            if (r.get(i)[1] != 0x0B && r.get(i)[1] != 0x0C) {
                return r.get(i);
            }
        }
    }

    /** The texts the main screen draws. */
    private static String screen(MainControl mc) {
        List<String> texts = new ArrayList<>();
        // Only drawText is overridden, so the 10x10 bitmap size has no effect. Every string is
        // collected in draw order and joined with |, so contains() can match one whole text.
        mc.settings.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return String.join("|", texts);
    }
}
