/*
 * Shared arithmetic for the alarm time +/- buttons; each listener passes its field id, whether it
 * is an hour, and a signed step.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.TextView;

/**
 * Steps an hour (1-12) or minute (0-59) field of the alarm time dialog (28), wrapping at the ends;
 * shared by its sixteen +/- listeners.
 */
final class TimeStepper {

    private TimeStepper() {
    }

    /**
     * Adds delta to the number in the field and shows it unpadded, as showAlarmTimeDialog does.
     */
    static void step(MainControl mainControl, int fieldId, boolean hour, int delta) {
        TextView text = (TextView) mainControl.alarmTimeDialog.findViewById(fieldId);
        // The field must hold a plain integer, or parseInt throws NumberFormatException.
        int value = Integer.parseInt(text.getText().toString());
        if (hour) {
            // Wraps within 1 to 12: 12 + 1 gives (12-1+1+12)%12+1 = 1 and 1 - 1 gives
            // (1-1-1+12)%12+1 = 12; the added 12 keeps the sum non-negative for steps down to -12.
            value = (value - 1 + delta + 12) % 12 + 1;
        } else {
            // Same idea for minutes: 59 + 1 gives 0 and 0 - 1 gives 59.
            value = (value + delta + 60) % 60;
        }
        text.setText("" + value);
    }

    /**
     * Steps once now, then every 100 ms until the button is released.
     */
    static void repeat(final MainControl mainControl, final View button, final int fieldId,
                       final boolean hour, final int delta) {
        step(mainControl, fieldId, hour, delta);
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked on every tick, so releasing the button ends the chain without any
                // explicit cancel.
                if (button.isPressed()) {
                    step(mainControl, fieldId, hour, delta);
                    button.postDelayed(this, 100);
                }
            }
        }, 100);
    }
}
