/*
 * Tests the shared mode dialog for media sources, for radio bands and for the DAB scan dialog
 * against UnitStandIn. The rows the dialog lists come from the masks the unit reports, and OK
 * sends a 00 01 or 00 09 frame with the chosen code. Each test gets a freshly attached unit in
 * reset() and stops it in stop(). assertLast checks the newest frame of a given kind. checkedRow
 * reads which check box is ticked, and SettingsDialogTest uses it too.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Source select (5), radio band (6) and DAB scan (10) against the unit's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SourceSelectTest {
    /**
     * JUnit creates a new test instance for each test, so each test also gets its own UnitStandIn
     * and its own received list.
     */
    private final UnitStandIn unit = new UnitStandIn();

    @Before
    public void reset() throws Exception {
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        AppState.mediaMode = 0;
        AppState.radioMode = 0;
        // The enabled flags are static. Clearing them means the lists a test sees come from this
        // start of the app, not from an earlier test.
        Arrays.fill(AppState.mediaModeEnabled, false);
        Arrays.fill(AppState.radioModeEnabled, false);
        // Attached before any MainControl starts, so the app's connect reaches this unit.
        unit.attach();
    }

    @After
    public void stop() {
        unit.stop();
    }

    @Test
    public void settingsRowSelectsSourceAndScreenShowsIt() throws Exception {
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 0);
        ListView list = list(mc);
        // The default mediaMask has bits 0, 1, 2, 5 and 8 set. These are Media_Mode_List entries
        // CD, USB1, USB2, AUDIO IN and SD, which gives these five rows.
        assertEquals(Arrays.asList("CD", "USB1", "USB2", "AUDIO IN", "SD"), rows(list));
        // Row 0 is ticked because the unit reports source 0x10 (CD) when the app says hello.
        assertEquals(0, checkedRow(list));
        // Row 4 is SD, which is Media_Mode_List index 8. MEDIA_CODES[8] is 0x30, which is why the
        // frame carries 0x30 and mediaMode becomes 8.
        AppHarness.tapRow(list, 4);
        assertEquals(4, checkedRow(list));
        AppHarness.click(mc.modeDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        assertLast(0x00, 0x01, 0x30);
        assertFalse(mc.modeDialog.isShowing());
        assertEquals(8, AppState.mediaMode);
        assertEquals("SD", mc.settings.currentSourceName());
    }

    @Test
    public void unsupportedSourcesAreNotListedAndSinglePortsMerge() throws Exception {
        unit.mediaMask = 1 | 1 << 2 | 1 << 6; // CD, USB2, AUX2
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 0);
        ListView list = list(mc);
        // Only USB2 and AUX2 are present among their groups, so they are listed under the merged
        // names USB and AUX.
        assertEquals(Arrays.asList("CD", "USB", "AUX"), rows(list));
        AppHarness.tapRow(list, 1);
        AppHarness.click(mc.modeDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // The merged USB row still sends USB2's own code, 0x41, which is MEDIA_CODES[2].
        assertLast(0x00, 0x01, 0x41);
        assertEquals("USB2", mc.settings.currentSourceName());
    }

    @Test
    public void radioControlSelectsBandAndSettingsRowLeadsBackToMedia() throws Exception {
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Radio");
        ListView list = list(mc);
        // radioMask has bits 1, 2 and 3 set, which gives the three bands FM, AM and DAB.
        assertEquals(Arrays.asList("FM", "AM", "DAB"), rows(list));
        // No band is ticked because the current source is CD, not a tuner band.
        assertEquals(-1, checkedRow(list));
        AppHarness.tapRow(list, 2);
        AppHarness.click(mc.modeDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // DAB is band 3, sent as 0x80 + 3 = 0x83. The unit accepts it because bit 3 of radioMask
        // is set.
        assertLast(0x00, 0x01, 0x83);
        assertEquals(3, AppState.radioMode);
        assertEquals("DAB", mc.settings.currentSourceName());
        // while the tuner plays, settings row 0 still opens the source dialog; its value follows
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 0);
        assertEquals(Arrays.asList("CD", "USB1", "USB2", "AUDIO IN", "SD"), rows(list(mc)));
        AppHarness.tapRow(list(mc), 0);
        AppHarness.click(mc.modeDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // CD is sent as 0x10 even though the radio was playing.
        assertLast(0x00, 0x01, 0x10);
        TextView value = mc.listView.getAdapter().getView(0, null, mc.listView).findViewById(R.id.sub_string);
        assertEquals("CD", value.getText().toString());
    }

    @Test
    public void dabScanSendsCheckedRow() throws Exception {
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "DAB scan");
        ListView list = (ListView) mc.scanDialog.findViewById(R.id.mode_list);
        assertEquals(-1, checkedRow(list));
        // Both are unset when the dialog opens: no row's check box is ticked, and the ListView
        // itself reports no checked position.
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
        AppHarness.tapRow(list, 1);
        assertEquals(1, checkedRow(list));
        AppHarness.click(mc.scanDialog, R.id.bt_ok);
        UnitStandIn.runFor(300);
        // Row 1 is sent as value 1. The unit does not answer 00 09; it only counts scans.
        assertLast(0x00, 0x09, 0x01);
        assertEquals(1, unit.dabScans);
        assertFalse(mc.scanDialog.isShowing());
    }

    /**
     * Keeps the last frame that matches main and sub, so earlier frames of the same kind don't
     * matter. If none matches, last stays null and the array comparison fails.
     */
    private void assertLast(int main, int sub, int value) {
        List<byte[]> frames = unit.received();
        byte[] last = null;
        for (byte[] f : frames) {
            if (f[0] == main && f[1] == sub) {
                last = f;
            }
        }
        // The expected frame casts value to byte, so 0x83 becomes the same signed byte the
        // received frame holds.
        assertArrayEquals(new byte[]{(byte) main, (byte) sub, 1, (byte) value}, last);
    }

    private static ListView list(MainControl mc) {
        return (ListView) mc.modeDialog.findViewById(R.id.mode_list);
    }

    /**
     * Builds each row with getView and reads its dialog_default_item text, so the names are the
     * ones the adapter would show.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.dialog_default_item)).getText().toString());
        }
        return names;
    }

    /** The row whose check box is ticked, or -1. */
    static int checkedRow(ListView list) {
        // The first ticked row is returned, and rows after it are not looked at.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox1)).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
