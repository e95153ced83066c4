package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Applies the on/off times typed in the timer dialog and puts back the values it was built with if
 * the device reports a conflict.
 */
class SetTimerClickListener implements View.OnClickListener {
    final MainControl mainControl;
    private final int num_on_hour;
    private final int num_on_minute;
    private final int num_off_hour;
    private final int num_off_minute;
    private final int numm;

    /**
     * The hour and minute arguments are the timer's values before editing; they are written back
     * when the edit conflicts.
     */
    SetTimerClickListener(MainControl mainControl, int num, int ontime_hour,
                          int ontime_minute, int offtime_hour, int offtime_minute) {
        this.mainControl = mainControl;
        numm = num;
        num_on_hour = ontime_hour;
        num_on_minute = ontime_minute;
        num_off_hour = offtime_hour;
        num_off_minute = offtime_minute;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt below throws NumberFormatException if any of these fields holds
        // non-numeric or empty text.
        TextView text_ontime_hour = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_ontime_hour);
        TextView text_ontime_minute = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_ontime_minute);
        TextView text_offtime_hour = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_offtime_hour);
        TextView text_offtime_minute = (TextView) mainControl.alarmTimeDialog.findViewById(R.id.text_offtime_minute);

        // slot packs two things: slot / 2 is the array index and slot % 2 picks the array.
        // For example, slot 5 gives oddAlarms[2] and slot 4 gives evenAlarms[2].
        int s2 = AppState.slot / 2;
        int s = AppState.slot % 2;

        // Even slots edit evenAlarms and odd slots edit oddAlarms; both branches use the
        // same 12-hour to 24-hour rules.
        if (s == 0) {
            // 12 AM is stored as hour 0 and other AM hours are stored unchanged, so 12 AM gives 0
            // and 7 AM gives 7.
            if (mainControl.isAmHour) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[(s2)].setOnHour(0);
                } else {
                    AppState.evenAlarms[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[(s2)].setOnHour(12);
                } else {
                    AppState.evenAlarms[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            AppState.evenAlarms[(s2)].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            if (mainControl.connectionBusy) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[(s2)].setOffHour(0);
                } else {
                    AppState.evenAlarms[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.evenAlarms[(s2)].setOffHour(12);
                } else {
                    AppState.evenAlarms[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.evenAlarms[(s2)].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            mainControl.tapFeedback();

            // The check runs after all four fields are written, so it sees the new times together.
            if (AppState.evenAlarms[(s2)].isSameTime()) {
                // On conflict the old slot and times are restored, a localized error toast is
                // shown and the dialog stays open for another try.
                AppState.slot = numm;
                AppState.evenAlarms[(s2)].setSlot(numm);
                AppState.evenAlarms[(s2)].setOnHour(num_on_hour);
                AppState.evenAlarms[(s2)].setOnMinute(num_on_minute);
                AppState.evenAlarms[(s2)].setOffHour(num_off_hour);
                AppState.evenAlarms[(s2)].setOffMinute(num_off_minute);
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                // The dialog closes only when the new times are accepted.
                mainControl.settings.setState(0);
                mainControl.alarmTimeDialog.dismiss();
            }
            mainControl.settingsAdapter.notifyDataSetChanged();
        } else {
            if (mainControl.isAmHour) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[(s2)].setOnHour(0);
                } else {
                    AppState.oddAlarms[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[(s2)].setOnHour(12);
                } else {
                    AppState.oddAlarms[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            AppState.oddAlarms[(s2)].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            if (mainControl.connectionBusy) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[(s2)].setOffHour(0);
                } else {
                    AppState.oddAlarms[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.oddAlarms[(s2)].setOffHour(12);
                } else {
                    AppState.oddAlarms[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.oddAlarms[(s2)].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            mainControl.tapFeedback();

            // Same rollback as the primary branch.
            if (AppState.oddAlarms[(s2)].isSameTime()) {
                AppState.slot = numm;
                AppState.oddAlarms[(s2)].setSlot(numm);
                AppState.oddAlarms[(s2)].setOnHour(num_on_hour);
                AppState.oddAlarms[(s2)].setOnMinute(num_on_minute);
                AppState.oddAlarms[(s2)].setOffHour(num_off_hour);
                AppState.oddAlarms[(s2)].setOffMinute(num_off_minute);
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                mainControl.settings.setState(0);
                mainControl.alarmTimeDialog.dismiss();
            }
            mainControl.settingsAdapter.notifyDataSetChanged();
        }
    }
}
