/*
 * Test driver that boots MainControl inside Robolectric, completes the Intro round trip it starts,
 * and then feeds it discovery broadcasts, list taps, button clicks and raw touches. Every helper
 * idles the main looper afterwards, so callers see the effects of posted work before asserting.
 * startConnected chains these into the full connect path against a UnitStandIn.
 */
package com.renvetro.audio.kacbr1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as the host does and drives it as a user would (test helper). */
class AppHarness {

    /** Starts MainControl, runs the Intro it asks for (request 998) and hands its result back. */
    static MainControl start() {
        ActivityController<MainControl> controller = Robolectric.buildActivity(MainControl.class).setup();
        MainControl mainControl = controller.get();
        // The first activity MainControl starts for a result is taken to be the Intro, which is
        // built with that very intent.
        ShadowActivity.IntentForResult request = shadowOf(mainControl).getNextStartedActivityForResult();
        Intro intro = Robolectric.buildActivity(Intro.class, request.intent).setup().get();
        // Handing Intro's result code and data back completes the request MainControl is waiting
        // on.
        shadowOf(mainControl).receiveResult(request.intent, shadowOf(intro).getResultCode(),
                shadowOf(intro).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return mainControl;
    }

    /** Starts the app with the unit attached, lets discovery find it and connects through dialog 4. */
    static MainControl startConnected(UnitStandIn unit) throws Exception {
        MainControl mainControl = start();
        // The found broadcast must come before tapRow so that row 0 of deviceList exists.
        found(UnitStandIn.device());
        tapRow(mainControl.deviceList, 0);
        click(mainControl.deviceListDialog, R.id.bt_ok);
        // Runs the unit for 2500 so the connection has finished before tests use it.
        UnitStandIn.runFor(2500);
        return mainControl;
    }

    /** The host's Bluetooth reports a device found by discovery. */
    static void found(BluetoothDevice device) {
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(ListView list, int row) {
        // The row view is built fresh from the adapter and the row doubles as the item id; the
        // list's OnItemClickListener receives these.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(AlertDialog dialog, int id) {
        View button = dialog.findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the main screen's control with that label (AppState.CONTROLS) as a finger would. */
    static void tapControl(MainControl mainControl, String label) {
        // An unknown label gives index -1 from indexOf, which is passed on to controlRect as is.
        Rect rect = mainControl.settings.controlRect(java.util.Arrays.asList(AppState.CONTROLS).indexOf(label));
        touch(mainControl.settings, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
        // DOWN then UP at the same centre point of the settings view, to mimic a single tap.
        touch(mainControl.settings, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvent.obtain takes from a shared pool, so the event is recycled once dispatched.
        event.recycle();
    }
}
