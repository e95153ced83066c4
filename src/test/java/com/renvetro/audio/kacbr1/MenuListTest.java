/*
 * Checks the list that the main screen's Settings and Alarms controls show in mc.listView. It
 * covers which adapter the list uses, its labels in the current language, which rows are enabled
 * with and without a connection, and the dialogs its rows open. It also checks that a touch on the
 * main screen hides the list, that a narrower screen drops a row, and that a configuration change
 * rebuilds the top dialog while keeping the dialog stack. Connected tests attach a UnitStandIn and
 * stop it at the end; the others start MainControl unconnected.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Main screen lists: the settings and alarm lists, their rows' dialogs, tap off, rotation. */
@RunWith(RobolectricTestRunner.class)
public class MenuListTest {

    /** App statics outlive a test in the same sandbox: clear what the tests depend on. */
    @Before
    public void clearStatics() {
        MainControl.deviceAddresses.clear();
        MainControl.deviceNames.clear();
        AppState.isConnected = false;
        AppState.connectState = 0;
        AppState.mode = 0;
        // screenMode 0 is the value the main screen returns to once a list is hidden, as
        // offlineRowsDimAndTapOffHidesList checks.
        AppState.screenMode = 0;
        AppState.radioMode = 0;
    }

    @Test
    public void settingsRowsOpenDialogsAndShowLiveValue() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Settings");
        ListView list = mc.listView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertSame(mc.settingsAdapter, list.getAdapter());
        // deviceSettings[1] indexes the per-language label arrays, so the expected labels follow
        // whatever language is set.
        int lang = MainControl.deviceSettings[1];
        // The test screen (720x1280) is wide (displayRatio > 1): the list with the display row 4.
        List<String> labels = List.of(MainControl.firstSettingLabels[lang],
                MainControl.secondSettingLabels[lang], MainControl.thirdSettingLabels[lang],
                MainControl.fourthSettingLabels[lang], MainControl.fifthSettingLabels[lang],
                MainControl.lastSettingLabels[lang], "Ver.Info");
        // Seven rows on this screen; the narrow-screen test expects six.
        assertEquals(labels.size(), list.getAdapter().getCount());
        for (int i = 0; i < labels.size(); i++) {
            assertEquals(labels.get(i), list.getAdapter().getItem(i));
        }
        // Connected, so rows 0 and 1 are enabled; the offline tests expect such rows disabled.
        assertTrue(list.getAdapter().isEnabled(0));
        assertTrue(list.getAdapter().isEnabled(1));

        // Row 3: sleep dialog; choosing 10 min turns the row's value to On.
        assertEquals(MainControl.settingOffLabels[lang], subtitle(list, 3));
        AppHarness.tapRow(list, 3);
        assertTrue(mc.sleepTimerDialog.isShowing());
        // Row 1 of the sleep list is the 10 min choice; OK applies it, and the row's subtitle is
        // then read again.
        AppHarness.tapRow((ListView) mc.sleepTimerDialog.findViewById(R.id.sleep_list), 1);
        AppHarness.click(mc.sleepTimerDialog, R.id.bt_ok);
        assertEquals(MainControl.settingOnLabels[lang], subtitle(list, 3));
        // Row 4: display dialog, On by default; choosing Off turns the row's value to Off.
        assertEquals(MainControl.featureOnLabels[lang], subtitle(list, 4));
        AppHarness.tapRow(list, 4);
        // Row 0 of the display list is Off.
        AppHarness.tapRow((ListView) mc.displayDialog.findViewById(R.id.vibration_list), 0);
        AppHarness.click(mc.displayDialog, R.id.bt_ok);
        assertEquals(MainControl.featureOffLabels[lang], subtitle(list, 4));

        AppHarness.tapRow(list, 0);
        assertTrue(mc.modeDialog.isShowing());
        unit.stop();
    }

    @Test
    public void alarmRowOpensSlotPickerWhenConnected() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        MainControl mc = AppHarness.startConnected(unit);
        AppHarness.tapControl(mc, "Alarms");
        ListView list = mc.listView;
        // The Alarms control sets screenMode to 0x63 while the alarm list is open.
        assertEquals(0x63, AppState.screenMode);
        assertSame(mc.alarmAdapter, list.getAdapter());
        // Row 1's label is the second mode label in the current language.
        assertEquals(MainControl.secondModeLabels[MainControl.deviceSettings[1]],
                list.getAdapter().getItem(1));
        assertTrue(list.getAdapter().isEnabled(1));
        AppHarness.tapRow(list, 1);
        assertTrue(mc.alarmModeDialog.isShowing());
        unit.stop();
    }

    @Test
    public void offlineRowsDimAndTapOffHidesList() {
        MainControl mc = AppHarness.start();
        AppHarness.tapControl(mc, "Alarms");
        assertFalse(mc.listView.getAdapter().isEnabled(1));
        // A tap at (1, 1) on the main screen view, outside the list, hides the list and sets
        // screenMode back to 0.
        tap(mc.settings, 1, 1);
        assertEquals(View.GONE, mc.listView.getVisibility());
        assertEquals(0, AppState.screenMode);
        AppHarness.tapControl(mc, "Settings");
        assertEquals(View.VISIBLE, mc.listView.getVisibility());
        assertFalse(mc.listView.getAdapter().isEnabled(0));
    }

    /** Narrow screen (480x800): no display row, so row 4 is the item text row, unusable offline. */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void narrowListDisablesItemRowOffline() {
        MainControl mc = AppHarness.start();
        AppHarness.tapControl(mc, "Settings");
        // Six rows instead of the wide screen's seven.
        assertEquals(6, mc.listView.getAdapter().getCount());
        assertFalse(mc.listView.getAdapter().isEnabled(4));
    }

    @Test
    public void rotationReshowsTopDialog() {
        MainControl mc = AppHarness.start();
        AppHarness.tapControl(mc, "Settings");
        AppHarness.tapRow(mc.listView, 3);
        AlertDialog before = mc.sleepTimerDialog;
        int top = mc.stackTop;
        // Tapping row 3 puts 8 on the top of the dialog stack.
        assertEquals(8, mc.dialogStack[top]);

        Configuration land = new Configuration(mc.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The changed configuration is passed straight to the activity; idle runs the work it
        // posts.
        mc.onConfigurationChanged(land);
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is rebuilt: a new instance is showing, the old one is gone, and the stack
        // still holds 8 at the same top.
        assertNotSame(before, mc.sleepTimerDialog);
        assertFalse(before.isShowing());
        assertTrue(mc.sleepTimerDialog.isShowing());
        assertEquals(top, mc.stackTop);
        assertEquals(8, mc.dialogStack[top]);
        // Settings records landscape as 2, the value of Configuration.ORIENTATION_LANDSCAPE.
        assertEquals(2, mc.settings.orientation);
        // The list width is 750 scaled units cast to int; a scale of 1.5, for example, would give
        // 1125 pixels.
        assertEquals((int) (750.0 * mc.settings.scale),
                ((RelativeLayout.LayoutParams) mc.listView.getLayoutParams()).width);
    }

    /**
     * getView with no recycled view builds the row from the adapter's current values, so the
     * subtitle is up to date.
     */
    private static String subtitle(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.sub_string)).getText().toString();
    }

    /**
     * DOWN then UP at the same point and time makes a tap. Each event is recycled after dispatch,
     * and idle runs the work the tap posted.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
