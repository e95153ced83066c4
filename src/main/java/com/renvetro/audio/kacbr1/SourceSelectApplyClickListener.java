/*
 * Applies the choice from the source select dialog: the name at selectedPosition is matched by
 * equals to a one-byte code and sent with sendByteCommand(0x00, 0x01, code). Most names use the
 * same codes as the alarm source table. USB and AUX choose between two codes using
 * AppState.mediaModeEnabled, and AIRPLAY and DMR send 0x90 and 0xb0. Feedback and closing
 * modeDialog happen even when no name matches.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

class SourceSelectApplyClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SourceSelectApplyClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Names must match exactly, including case and the space in AUDIO IN and PC IN.
        if (mainControl.sourceList.get(mainControl.selectedPosition).equals("CD")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x10);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUDIO IN")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x50);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX2")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x51);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PC IN")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x52);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PORTABLE")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x60);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("IPOD")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x20);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TAPE")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x70);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB1")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x40);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB2")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x41);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("SD")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x30);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB")) {
            // USB sends 0x40 when mediaModeEnabled[1] is true, otherwise 0x41 when [2] is true,
            // and nothing if neither is set; for example, [1] false and [2] true sends 0x41.
            if (AppState.mediaModeEnabled[1] == true) {
                mainControl.sendByteCommand(0x00, 0x01, 0x40);
            } else if (AppState.mediaModeEnabled[2] == true) {
                mainControl.sendByteCommand(0x00, 0x01, 0x41);
            }
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX")) {
            // AUX follows the same rule with flags 5 and 6 and codes 0x50 and 0x51.
            if (AppState.mediaModeEnabled[5] == true) {
                mainControl.sendByteCommand(0x00, 0x01, 0x50);
            } else if (AppState.mediaModeEnabled[6] == true) {
                mainControl.sendByteCommand(0x00, 0x01, 0x51);
            }
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AIRPLAY")) {
            mainControl.sendByteCommand(0x00, 0x01, 0x90);
        } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DMR")) {
            mainControl.sendByteCommand(0x00, 0x01, 0xb0);
        }
        mainControl.tapFeedback();
        mainControl.modeDialog.dismiss();

    }
}
