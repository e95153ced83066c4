/*
 * Applies the on and off times typed into the alarm time dialog to the alarm chosen by
 * AppState.slot. Hours are read as 12-hour values and converted to 24-hour form using onTimeAm and
 * offTimeAm, and minutes are stored as read. If the alarm then reports isSameTime, the values
 * captured at construction are written back and an error toast is shown; otherwise the settings
 * state is reset and the dialog closes. The settings list is refreshed in both outcomes.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SetTimerClickListener implements View.OnClickListener {
    final MainControl mainControl;
    /**
     * Snapshot of the alarm's times taken at construction; read only when a rejected entry is
     * rolled back.
     */
    private final int oldOnHour;
    private final int oldOnMinute;
    private final int oldOffHour;
    private final int oldOffMinute;
    /**
     * Rollback restores AppState.slot to this value and writes it into the alarm at the index
     * computed from the current AppState.slot.
     */
    private final int oldSlot;

    SetTimerClickListener(MainControl mainControl, int slot, int onHour,
                          int onMinute, int offHour, int offMinute) {
        this.mainControl = mainControl;
        oldSlot = slot;
        oldOnHour = onHour;
        oldOnMinute = onMinute;
        oldOffHour = offHour;
        oldOffMinute = offMinute;
    }

    @Override
    public void onClick(View v) {
        // Each field is parsed with Integer.parseInt, so empty or non-numeric text throws
        // NumberFormatException, which this method does not catch.
        TextView text_ontime_hour = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_ontime_hour);
        TextView text_ontime_minute = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_ontime_minute);
        TextView text_offtime_hour = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_offtime_hour);
        TextView text_offtime_minute = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_offtime_minute);

        // slot packs two things: slot / 2 is the array index and slot % 2 picks the array.
        // For example, slot 5 gives oddAlarms[2] and slot 4 gives evenAlarms[2].
        int index = AppState.slot / 2;
        int parity = AppState.slot % 2;

        // Even slots edit evenAlarms and odd slots edit oddAlarms; both branches use the
        // same 12-hour to 24-hour rules.
        if (parity == 0) {
            // In AM, 12 maps to 0 and other hours are kept: 12 gives 0 and 7 gives 7. In PM, 12
            // stays 12 and others gain 12: 7 gives 19.
            if (mainControl.onTimeAm) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[index].setOnHour(0);
                } else {
                    AppState.evenAlarms[index].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[index].setOnHour(12);
                } else {
                    AppState.evenAlarms[index].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            // Minutes are stored as parsed, with no range check here.
            AppState.evenAlarms[index].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            // The off time uses its own offTimeAm flag, so the on and off times can fall in
            // different halves of the day.
            if (mainControl.offTimeAm) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[index].setOffHour(0);
                } else {
                    AppState.evenAlarms[index].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[index].setOffHour(12);
                } else {
                    AppState.evenAlarms[index].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.evenAlarms[index].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            // Feedback plays before validation, so a rejected entry still gives feedback.
            mainControl.tapFeedback();

            // The new values are already written when isSameTime is checked, so a rejection must
            // restore all four fields and the slot.
            if (AppState.evenAlarms[index].isSameTime()) {
                AppState.slot = oldSlot;
                AppState.evenAlarms[index].setSlot(oldSlot);
                AppState.evenAlarms[index].setOnHour(oldOnHour);
                AppState.evenAlarms[index].setOnMinute(oldOnMinute);
                AppState.evenAlarms[index].setOffHour(oldOffHour);
                AppState.evenAlarms[index].setOffMinute(oldOffMinute);
                // The message comes from MainControl.timerErrorMessages at languageIndex, so that
                // array needs an entry for each index used.
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                // Only an accepted entry resets the settings state and closes the dialog; after a
                // rejection the dialog stays open for another try.
                mainControl.settings.setState(0);
                mainControl.alarmTimeDialog.dismiss();
            }
            // Runs in both outcomes so the list reflects either the new times or the restored
            // ones.
            mainControl.settingsAdapter.notifyDataSetChanged();
        } else {
            // Odd-slot branch: same conversion, validation and rollback steps, applied to
            // oddAlarms.
            if (mainControl.onTimeAm) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[index].setOnHour(0);
                } else {
                    AppState.oddAlarms[index].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[index].setOnHour(12);
                } else {
                    AppState.oddAlarms[index].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            AppState.oddAlarms[index].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            if (mainControl.offTimeAm) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[index].setOffHour(0);
                } else {
                    AppState.oddAlarms[index].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[index].setOffHour(12);
                } else {
                    AppState.oddAlarms[index].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.oddAlarms[index].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            mainControl.tapFeedback();

            // Same rollback as the primary branch.
            if (AppState.oddAlarms[index].isSameTime()) {
                AppState.slot = oldSlot;
                AppState.oddAlarms[index].setSlot(oldSlot);
                AppState.oddAlarms[index].setOnHour(oldOnHour);
                AppState.oddAlarms[index].setOnMinute(oldOnMinute);
                AppState.oddAlarms[index].setOffHour(oldOffHour);
                AppState.oddAlarms[index].setOffMinute(oldOffMinute);
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                mainControl.settings.setState(0);
                mainControl.alarmTimeDialog.dismiss();
            }
            mainControl.settingsAdapter.notifyDataSetChanged();
        }
    }
}
