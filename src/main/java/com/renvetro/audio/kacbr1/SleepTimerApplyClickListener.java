/*
 * Turns the row picked in the sleep timer dialog into a minute count, sends it to the device,
 * updates settings.sleepTimerEnabled and closes the dialog. A count of zero sends an off flag; any
 * other count sends an on flag with the minutes.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

class SleepTimerApplyClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SleepTimerApplyClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Rows 0 to 9 step by 10 minutes; rows 10 to 12 step by 30 (120, 150, 180). Any other row
        // keeps the previous count.
        switch (mainControl.selectedPosition) {
            case 0:
                mainControl.sleepMinutes = 0;
                break;
            case 1:
                mainControl.sleepMinutes = 10;
                break;
            case 2:
                mainControl.sleepMinutes = 20;
                break;
            case 3:
                mainControl.sleepMinutes = 30;
                break;
            case 4:
                mainControl.sleepMinutes = 40;
                break;
            case 5:
                mainControl.sleepMinutes = 50;
                break;
            case 6:
                mainControl.sleepMinutes = 60;
                break;
            case 7:
                mainControl.sleepMinutes = 70;
                break;
            case 8:
                mainControl.sleepMinutes = 80;
                break;
            case 9:
                mainControl.sleepMinutes = 90;
                break;
            case 10:
                mainControl.sleepMinutes = 120;
                break;
            case 11:
                mainControl.sleepMinutes = 150;
                break;
            case 12:
                mainControl.sleepMinutes = 180;
                break;
        }

        // Two-byte payload: an on flag, then the minute count; for example, row 10 gives 1 and
        // 120, and row 0 gives 0 and 0.
        byte[] para = new byte[2];

        if (mainControl.sleepMinutes == 0) {
            para[0] = 0;
            para[1] = 0;
            mainControl.settings.sleepTimerEnabled = false;
        } else {
            para[0] = 1;
            // The byte cast keeps the low 8 bits, so 150 and 180 become -106 and -76 as Java bytes
            // while keeping the same bit pattern.
            para[1] = (byte) mainControl.sleepMinutes;
            mainControl.settings.sleepTimerEnabled = true;
        }

        // The stated length of 2 matches para.length.
        mainControl.sendPacketWithData(0x0d, 0x14, 2, para);

        // Refreshes the settings list after sleepTimerEnabled has changed.
        mainControl.settingsAdapter.notifyDataSetChanged();

        mainControl.tapFeedback();
        mainControl.sleepTimerDialog.dismiss();
    }
}
