/*
 * Tests the stereo/mono, vibration, display and help dialogs by driving MainControl through
 * AppHarness, as a user would, and then checking the dialogs, AppState, the stored preferences
 * and, where a unit is attached, the frames UnitStandIn received. Two kinds of state outlive a
 * single start of the app: static fields, which reset() clears, and shared preferences. The
 * restart tests use this to show that a choice comes back from the preferences after the static is
 * reset to its default. The helpers chooseDisplay and chooseVibration always do the same steps:
 * open the dialog, tick a row and press OK.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

/** Stereo/mono (30), vibration (17), display (18) and help (19) dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    /**
     * Static lists and AppState flags carry over between tests. Clearing them makes each test
     * start with vibration off and screen mode 0, whatever an earlier test left behind.
     */
    @Before
    public void reset() {
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        AppState.vibrationOn = false;
        AppState.screenMode = 0;
    }

    @Test
    public void stereoMonoSendsChoiceAndFollowsUnit() throws Exception {
        // attach() must run before the app connects, because it takes the socket that the app's
        // next createRfcommSocketToServiceRecord returns.
        UnitStandIn unit = new UnitStandIn().attach();
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Stereo/Mono");
        ListView list = (ListView) mc.stereoMonoDialog.findViewById(R.id.mode_list);
        assertEquals(0, SourceSelectTest.checkedRow(list)); // unit reports 2 = AUTO
        AppHarness.tapRow(list, 1);
        AppHarness.click(mc.stereoMonoDialog, R.id.bt_ok);
        // Gives the link threads real time to deliver the 00 08 frame, and gives the unit's echo
        // time to come back, before the asserts.
        UnitStandIn.runFor(300);
        assertFalse(mc.stereoMonoDialog.isShowing());
        // Exactly one 00 08 frame: OK sends once. The frame is [main, sub, length 1, value], and
        // row 1 is sent as value 1.
        assertEquals(1, unit.count(0x00, 0x08));
        assertArrayEquals(new byte[]{0x00, 0x08, 1, 1}, unit.received().stream()
                .filter(f -> f[0] == 0x00 && f[1] == 0x08).findFirst().get());
        // UnitStandIn echoes the value it was sent, so 1 is expected here whether the app took it
        // from the choice or from the echo.
        assertEquals(1, mc.settings.stereoMode);
        // Stopped by hand, because only this test in the class attaches a unit.
        unit.stop();
    }

    @Test
    public void vibrationChoiceGatesTapFeedback() {
        MainControl mc = AppHarness.start();
        // The shadow keeps the length of the last vibration, so 0 means nothing has vibrated yet.
        ShadowVibrator vibrator = shadowOf(mc.settings.vibrator);
        AppHarness.tapControl(mc, "Vibration");
        assertEquals(0, vibrator.getMilliseconds()); // off: the tap did not vibrate
        // With vibration off, row 1 is ticked. chooseVibration(mc, 0) turns vibration on, so row 0
        // is On and row 1 is Off.
        assertEquals(1, SourceSelectTest.checkedRow((ListView) mc.vibrationDialog.findViewById(R.id.vibration_list)));
        chooseVibration(mc, 0);
        assertTrue(AppState.vibrationOn);
        // Choosing On stores 1 under the key "vibration".
        assertEquals(1, mc.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt("vibration", 0));
        assertEquals(50, vibrator.getMilliseconds()); // on: OK's own tap vibrated 50 ms
    }

    @Test
    public void vibrationChoiceSurvivesRestart() {
        chooseVibration(AppHarness.start(), 0);
        AppState.vibrationOn = false; // a new process starts with the default
        // The second start reads the stored 1 back, so vibrationOn is true again even though the
        // test reset it.
        AppHarness.start();
        assertTrue(AppState.vibrationOn);
    }

    /** 720x1280 (robolectric.properties): wide, so settings row 4 is the display row. */
    @Test
    public void displayChoiceIsStoredAndStretchesTheScreen() {
        MainControl mc = AppHarness.start();
        // The last control's rectangle is the measure of stretching: its bottom edge is compared
        // with display Off and with display On.
        int last = AppState.CONTROLS.length - 1;
        chooseDisplay(mc, 0); // Off
        assertFalse(mc.displayDialog.isShowing());
        // getView with a null convertView builds a fresh row, so the sub text shows the current
        // setting and not a cached view.
        TextView sub = mc.listView.getAdapter().getView(4, null, mc.listView).findViewById(R.id.sub_string);
        assertEquals("Off", sub.getText().toString());
        int offBottom = mc.settings.controlRect(last).bottom;
        chooseDisplay(mc, 1); // On
        AppState.resizing = false; // a new process starts with the default
        mc = AppHarness.start();
        assertEquals(1, mc.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt("resizing", 0));
        // With resizing stored as 1, the last control ends lower on the screen than it did with
        // display Off, which shows the controls are stretched.
        assertTrue(mc.settings.controlRect(last).bottom > offBottom);
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 4);
        // The display dialog reuses the vibration_list id. Row 1 (On) is ticked again after the
        // restart, matching the stored value 1.
        assertEquals(1, SourceSelectTest.checkedRow((ListView) mc.displayDialog.findViewById(R.id.vibration_list)));
    }

    @Test
    @Config(qualifiers = "+ja")
    public void aboutRowShowsJapaneseHelpAndBackCloses() {
        MainControl mc = AppHarness.start();
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 5);
        assertTrue(mc.helpDialog.isShowing());
        int[] ids = {R.id.help_img1, R.id.help_img2, R.id.help_img3};
        int[] images = {R.drawable.help_jap1, R.drawable.help_jap2, R.drawable.help_jap3};
        for (int i = 0; i < 3; i++) {
            ImageView img = mc.helpDialog.findViewById(ids[i]);
            assertEquals(images[i], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
        assertTrue(shadowOf(mc.helpDialog).isCancelableOnTouchOutside());
        // stackTop holds the depth before the back press. Closing help must remove exactly one
        // level.
        int top = mc.stackTop;
        mc.helpDialog.onBackPressed();
        // Runs any work the back press queued on the main looper, so the dialog is closed before
        // the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(mc.helpDialog.isShowing());
        assertEquals(top - 1, mc.stackTop);
    }

    private static void chooseDisplay(MainControl mc, int row) {
        // Settings is tapped only when screenMode is not 0x5F. With any other value the tap opens
        // the settings list before row 4 is tapped.
        if (AppState.screenMode != 0x5F) {
            AppHarness.tapControl(mc, "Settings");
        }
        AppHarness.tapRow(mc.listView, 4);
        AppHarness.tapRow((ListView) mc.displayDialog.findViewById(R.id.vibration_list), row);
        AppHarness.click(mc.displayDialog, R.id.bt_ok);
    }

    private static void chooseVibration(MainControl mc, int row) {
        // Opens the dialog from the main Vibration control rather than from a settings row. Row 0
        // is On and row 1 is Off.
        AppHarness.tapControl(mc, "Vibration");
        AppHarness.tapRow((ListView) mc.vibrationDialog.findViewById(R.id.vibration_list), row);
        AppHarness.click(mc.vibrationDialog, R.id.bt_ok);
    }
}
