/*
 * Applies the choice from the radio band dialog: FM, AM or DAB at selectedPosition sends source
 * code 0x81, 0x82 or 0x83, the same codes the alarm source table uses. Any other name sends
 * nothing, but feedback still plays and modeDialog still closes.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

class RadioSourceApplyClickListener implements View.OnClickListener {
    final MainControl mainControl;

    RadioSourceApplyClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        if (mainControl.sourceList.get(mainControl.selectedPosition).equals("FM")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x81);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AM")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x82);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DAB")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x83);
        }
        mainControl.tapFeedback();
        mainControl.modeDialog.dismiss();
    }
}
