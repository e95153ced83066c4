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
        TextView text_ontime_hour = (TextView) mainControl.timerDialog.findViewById(R.id.text_ontime_hour);
        TextView text_ontime_minute = (TextView) mainControl.timerDialog.findViewById(R.id.text_ontime_minute);
        TextView text_offtime_hour = (TextView) mainControl.timerDialog.findViewById(R.id.text_offtime_hour);
        TextView text_offtime_minute = (TextView) mainControl.timerDialog.findViewById(R.id.text_offtime_minute);

        // timerSlot packs two things: slot / 2 is the array index and slot % 2 picks the array.
        // For example, slot 5 gives secondaryTimers[2] and slot 4 gives primaryTimers[2].
        int s2 = AppState.timerSlot / 2;
        int s = AppState.timerSlot % 2;

        // Even slots edit primaryTimers and odd slots edit secondaryTimers; both branches use the
        // same 12-hour to 24-hour rules.
        if (s == 0) {
            // 12 AM is stored as hour 0 and other AM hours are stored unchanged, so 12 AM gives 0
            // and 7 AM gives 7.
            if (mainControl.onTimeAm) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.primaryTimers[(s2)].setOnHour(0);
                } else {
                    AppState.primaryTimers[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.primaryTimers[(s2)].setOnHour(12);
                } else {
                    AppState.primaryTimers[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            AppState.primaryTimers[(s2)].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            if (mainControl.offTimeAm) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.primaryTimers[(s2)].setOffHour(0);
                } else {
                    AppState.primaryTimers[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.primaryTimers[(s2)].setOffHour(12);
                } else {
                    AppState.primaryTimers[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.primaryTimers[(s2)].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            mainControl.tapFeedback();

            // The check runs after all four fields are written, so it sees the new times together.
            if (AppState.primaryTimers[(s2)].isConflicting()) {
                // On conflict the old slot and times are restored, a localized error toast is
                // shown and the dialog stays open for another try.
                AppState.timerSlot = numm;
                AppState.primaryTimers[(s2)].setSlot(numm);
                AppState.primaryTimers[(s2)].setOnHour(num_on_hour);
                AppState.primaryTimers[(s2)].setOnMinute(num_on_minute);
                AppState.primaryTimers[(s2)].setOffHour(num_off_hour);
                AppState.primaryTimers[(s2)].setOffMinute(num_off_minute);
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                // The dialog closes only when the new times are accepted.
                mainControl.deviceControl.setState(0);
                mainControl.timerDialog.dismiss();
            }
            mainControl.settingsAdapter.notifyDataSetChanged();
        } else {
            if (mainControl.onTimeAm) {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.secondaryTimers[(s2)].setOnHour(0);
                } else {
                    AppState.secondaryTimers[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_ontime_hour.getText().toString()) == 12) {
                    AppState.secondaryTimers[(s2)].setOnHour(12);
                } else {
                    AppState.secondaryTimers[(s2)].setOnHour(Integer.parseInt(text_ontime_hour.getText().toString()) + 12);
                }
            }
            AppState.secondaryTimers[(s2)].setOnMinute(Integer.parseInt(text_ontime_minute.getText().toString()));

            if (mainControl.offTimeAm) {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.secondaryTimers[(s2)].setOffHour(0);
                } else {
                    AppState.secondaryTimers[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()));
                }
            } else {
                if (Integer.parseInt(text_offtime_hour.getText().toString()) == 12) {
                    AppState.secondaryTimers[(s2)].setOffHour(12);
                } else {
                    AppState.secondaryTimers[(s2)].setOffHour(Integer.parseInt(text_offtime_hour.getText().toString()) + 12);
                }
            }
            AppState.secondaryTimers[(s2)].setOffMinute(Integer.parseInt(text_offtime_minute.getText().toString()));

            mainControl.tapFeedback();
            mainControl.settingsAdapter.notifyDataSetChanged();

            // Same rollback as the primary branch. The list was already refreshed above, before
            // this check.
            if (AppState.secondaryTimers[(s2)].isConflicting()) {
                AppState.secondaryTimers[(s2)].setSlot(numm);
                AppState.secondaryTimers[(s2)].setOnHour(num_on_hour);
                AppState.secondaryTimers[(s2)].setOnMinute(num_on_minute);
                AppState.secondaryTimers[(s2)].setOffHour(num_off_hour);
                AppState.secondaryTimers[(s2)].setOffMinute(num_off_minute);
                Toast.makeText(mainControl.getApplicationContext(), MainControl.timerErrorMessages[mainControl.languageIndex], Toast.LENGTH_SHORT).show();
            } else {
                mainControl.deviceControl.setState(0);
                mainControl.timerDialog.dismiss();
            }
        }
    }
}
