/*
 * Walks the app's link to the unit from start-up: switching Bluetooth on, discovery and the search
 * list, the known-device connect list, the connecting and failure dialogs, and the init exchange
 * once the link opens. Each test gets a freshly attached UnitStandIn from setUp and starts
 * MainControl through AppHarness. It drives the dialogs by row taps and button clicks, then waits
 * with UnitStandIn.runFor before checking dialogs, AppState flags and the frames the unit counted
 * by their first two bytes.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The link to the unit (Intro, search, connect list, connecting, fail/retry, init). */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    /**
     * Bytes the unit must hold in phoneAddress once a connect succeeds; compared with
     * assertArrayEquals.
     */
    static final byte[] UNIT_ADDRESS = {0x00, 0x11, 0x22, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC};
    UnitStandIn unit;

    @Before
    public void setUp() throws Exception {
        // App statics outlive a test method.
        MainControl.deviceNames.clear();
        MainControl.deviceAddresses.clear();
        // The flag is set while the Bluetooth enable request is out, as the last test shows, so
        // each test must start with it false.
        MainControl.activityResultPending = false;
        AppState.isConnected = false;
        AppState.connectState = 0;
        AppState.mediaMode = 0;
        // All modes off, so the checks on mediaModeEnabled see only what this test's init answer
        // enabled.
        java.util.Arrays.fill(AppState.mediaModeEnabled, false);
        unit = new UnitStandIn().attach();
    }

    @After
    public void tearDown() {
        unit.stop();
    }

    @Test
    public void searchAndConnectThroughDialogs() throws Exception {
        // Start-up must then switch the adapter on itself, which the first assertion checks.
        BluetoothAdapter.getDefaultAdapter().disable(); // Intro switches it on
        unit.source = 0x40; // USB1
        MainControl mc = AppHarness.start();
        assertTrue(mc.bluetoothAdapter.isEnabled());
        assertSame(mc.deviceListDialog, ShadowDialog.getLatestDialog());
        assertTrue(mc.bluetoothAdapter.isDiscovering());
        // Reports the unit's device as found; it becomes row 0 of the search list.
        AppHarness.found(UnitStandIn.device());
        assertEquals(UnitStandIn.NAME, mc.deviceList.getAdapter().getItem(0));
        AppHarness.tapRow(mc.deviceList, 0);
        AppHarness.click(mc.deviceListDialog, R.id.bt_ok);
        assertFalse(mc.deviceListDialog.isShowing());
        // The link may already be open (and the dialog closed): ConnectThread runs in real time.
        assertSame(mc.connectingDialog, ShadowDialog.getLatestDialog());
        // Allows 2.5 s for the connect thread and the init exchange to finish.
        UnitStandIn.runFor(2500);
        assertFalse(mc.connectingDialog.isShowing());
        assertArrayEquals(UNIT_ADDRESS, unit.phoneAddress);
        // Exactly one frame of each kind shows the init steps ran once on a clean connect.
        assertEquals(1, unit.count(0x00, 0x03));
        assertEquals(1, unit.count(0x0D, 0x0B));
        // With source 0x40, init leaves mode 8 enabled and mode 3 disabled.
        assertTrue(AppState.mediaModeEnabled[8] && !AppState.mediaModeEnabled[3]);
        List<String> texts = screenTexts(mc);
        assertTrue(texts.toString(), texts.contains("Connected") && texts.contains("Source: USB1"));
    }

    @Test
    public void failedConnectCancelGoesBackToSearchAndRetryConnects() throws Exception {
        // Makes the coming connect attempt fail, so the fail dialog appears.
        unit.failNextConnect();
        MainControl mc = AppHarness.start();
        AppHarness.found(UnitStandIn.device());
        connectFromSearch(mc);
        assertSame(mc.connectFailDialog, ShadowDialog.getLatestDialog());
        // Cancel on the fail dialog returns to the dialog the attempt came from, here the search
        // list.
        AppHarness.click(mc.connectFailDialog, R.id.bt_cancel);
        assertSame(mc.deviceListDialog, ShadowDialog.getLatestDialog());
        assertTrue(mc.deviceListDialog.isShowing());

        // The second attempt still fails. Only after attach() is called again does Retry connect
        // within 2 s.
        connectFromSearch(mc);
        assertTrue(mc.connectFailDialog.isShowing());
        unit.attach();
        AppHarness.click(mc.connectFailDialog, R.id.bt_retry);
        UnitStandIn.runFor(2000);
        assertTrue(AppState.isConnected);
        assertFalse(mc.connectingDialog.isShowing());
        assertArrayEquals(UNIT_ADDRESS, unit.phoneAddress);
    }

    @Test
    public void connectListOffersKnownUnitsAtRowPlusOneAndCancelReturnsToIt() throws Exception {
        // Two known devices in the statics make start-up show the connect list instead of a
        // search.
        MainControl.deviceNames.addAll(List.of("Other", UnitStandIn.NAME));
        MainControl.deviceAddresses.addAll(List.of("00:11:22:33:44:55", UnitStandIn.ADDRESS));
        unit.failNextConnect();
        MainControl mc = AppHarness.start();
        assertSame(mc.connectDialog, ShadowDialog.getLatestDialog());
        // Three rows for two known devices: the known entry at index i shows at row i + 1, so
        // UnitStandIn.NAME at index 1 is row 2.
        assertEquals(3, mc.deviceList.getAdapter().getCount());
        AppHarness.tapRow(mc.deviceList, 2);
        AppHarness.click(mc.connectDialog, R.id.bt_ok);
        UnitStandIn.runFor(500);
        // Cancel here goes back to the connect list, not to the search.
        AppHarness.click(mc.connectFailDialog, R.id.bt_cancel);
        assertSame(mc.connectDialog, ShadowDialog.getLatestDialog());
        assertTrue(mc.connectDialog.isShowing());
        unit.attach();
        AppHarness.tapRow(mc.deviceList, 2);
        AppHarness.click(mc.connectDialog, R.id.bt_ok);
        UnitStandIn.runFor(2000);
        assertTrue(AppState.isConnected);
        assertArrayEquals(UNIT_ADDRESS, unit.phoneAddress);
    }

    @Test
    public void initQueriesRepeatUntilAnsweredThenKeepalive() throws Exception {
        // With the unit silent, the app must keep resending its init queries.
        unit.answerInit = false;
        AppHarness.startConnected(unit);
        UnitStandIn.runFor(2000);
        // At least three of each kind within 2 s shows the queries are repeated.
        assertTrue(unit.count(0x00, 0x04) >= 3 && unit.count(0x00, 0x06) >= 3);
        unit.answerInit = true;
        UnitStandIn.runFor(1500);
        // Counts taken 1.5 s after answers resume. If they stay the same over the next 2.5 s, the
        // repeats stopped once the queries were answered.
        long modes = unit.count(0x00, 0x04);
        long features = unit.count(0x00, 0x06);
        UnitStandIn.runFor(2500);
        assertEquals(modes, unit.count(0x00, 0x04));
        assertEquals(features, unit.count(0x00, 0x06));
        // At least one frame of kind 0x0B follows the answered init.
        assertTrue(unit.count(0x00, 0x0B) >= 1);
    }

    @Test
    public void searchOkNeedsACheckedRowAndRescanRestartsDiscovery() throws Exception {
        MainControl mc = AppHarness.start();
        AppHarness.found(UnitStandIn.device());
        // OK with no checked row neither closes the search nor starts connecting, so
        // connectingDialog is still null.
        AppHarness.click(mc.deviceListDialog, R.id.bt_ok);
        assertTrue(mc.deviceListDialog.isShowing());
        assertNull(mc.connectingDialog);

        // Stopping discovery and sending the finished broadcast by hand ends the scan; idle
        // delivers the broadcast, and the progress bar is then expected hidden.
        mc.bluetoothAdapter.cancelDiscovery();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, mc.searchProgressBar.getVisibility());
        AppHarness.click(mc.deviceListDialog, R.id.bt_rescan);
        // 200 ms of looper time for Rescan to clear the found devices and restart discovery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, mc.deviceList.getAdapter().getCount());
        assertEquals(View.VISIBLE, mc.searchProgressBar.getVisibility());
        assertTrue(mc.bluetoothAdapter.isDiscovering());
    }

    /** "Connect" reopens the search after Cancel; once connected it opens nothing. */
    @Test
    public void connectControlSearchesAgainOnlyWhileNotConnected() throws Exception {
        MainControl mc = AppHarness.start();
        // Cancel closes the search and stops discovery.
        AppHarness.click(mc.deviceListDialog, R.id.bt_cancel);
        assertFalse(mc.deviceListDialog.isShowing() || mc.bluetoothAdapter.isDiscovering());
        AppHarness.tapControl(mc, "Connect");
        assertTrue(mc.deviceListDialog.isShowing() && mc.bluetoothAdapter.isDiscovering());
        AppHarness.found(UnitStandIn.device());
        AppHarness.tapRow(mc.deviceList, 0);
        AppHarness.click(mc.deviceListDialog, R.id.bt_ok);
        UnitStandIn.runFor(2500);
        assertTrue(AppState.isConnected);
        // The latest dialog is recorded after connecting; Connect must leave it the latest, so no
        // new dialog opened.
        Object latest = ShadowDialog.getLatestDialog();
        AppHarness.tapControl(mc, "Connect");
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bluetoothSwitchedOffIsAskedForBeforeTheSearch() throws Exception {
        MainControl mc = AppHarness.start();
        // The search dialog is dismissed and the adapter switched off by hand before message 2
        // reaches the app's handler.
        mc.deviceListDialog.dismiss();
        mc.bluetoothAdapter.disable();
        mc.handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(mc).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The enable request carries request code 997; the result below is delivered for the same
        // intent.
        assertEquals(997, request.requestCode);
        assertTrue(MainControl.activityResultPending);
        // The adapter is enabled before the result arrives, as happens when the user agrees.
        // RESULT_OK then clears the pending flag and brings up the search dialog.
        mc.bluetoothAdapter.enable();
        shadowOf(mc).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainControl.activityResultPending);
        assertTrue(mc.deviceListDialog.isShowing());
    }

    /**
     * Picks row 0, presses OK and waits 500 ms, enough for a failing attempt to reach the fail
     * dialog.
     */
    private static void connectFromSearch(MainControl mc) throws Exception {
        AppHarness.tapRow(mc.deviceList, 0);
        AppHarness.click(mc.deviceListDialog, R.id.bt_ok);
        UnitStandIn.runFor(500);
    }

    /** The texts the main screen draws. */
    private static List<String> screenTexts(MainControl mc) {
        List<String> texts = new ArrayList<>();
        // Only drawText is captured; the 480x800 bitmap just gives the canvas a surface.
        mc.settings.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
