/*
 * Handles the apply button of the alarm source dialog. When sourceList has entries, it reads the
 * name at selectedPosition, compares it by equals against a fixed set of names, and stores the
 * matching one-byte code. It then resets the settings state to 0 and closes alarmSoundDialog. With
 * an empty list nothing is stored and the dialog stays open, but tap feedback still plays.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Saves the selected input source into the timer chosen by slot, as the code paired with the
 * source's name.
 */
class InputSourceApplyClickListener implements View.OnClickListener {
    final MainControl mainControl;

    InputSourceApplyClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // An empty list would make get(selectedPosition) throw, so the update and the dismiss are
        // both skipped; otherwise selectedPosition must be a valid index into sourceList.
        if (mainControl.sourceList.size() > 0) {
            // Same slot encoding as the timer dialog: slot / 2 is the index and slot % 2 picks
            // evenAlarms or oddAlarms.
            int index = AppState.slot / 2;
            int parity = AppState.slot % 2;

            // Names must match exactly, including case and the space in AUDIO IN and PC IN; a name
            // absent from the chain, such as AIRPLAY, leaves the stored source unchanged, yet the
            // dialog still closes.
            if (parity == 0) {
                if (mainControl.sourceList.get(mainControl.selectedPosition).equals("CD")) {
                    // Related names share a high nibble, for example USB1 0x40 and USB2 0x41, or
                    // FM 0x81, AM 0x82 and DAB 0x83 next to TUNER 0x80.
                    AppState.evenAlarms[index].setSource(0x10);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUDIO IN")) {
                    AppState.evenAlarms[index].setSource(0x50);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX2")) {
                    AppState.evenAlarms[index].setSource(0x51);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PC IN")) {
                    AppState.evenAlarms[index].setSource(0x52);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PORTABLE")) {
                    AppState.evenAlarms[index].setSource(0x60);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("IPOD")) {
                    AppState.evenAlarms[index].setSource(0x20);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TAPE")) {
                    AppState.evenAlarms[index].setSource(0x70);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB1")) {
                    AppState.evenAlarms[index].setSource(0x40);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB2")) {
                    AppState.evenAlarms[index].setSource(0x41);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("SD")) {
                    AppState.evenAlarms[index].setSource(0x30);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TUNER")) {
                    AppState.evenAlarms[index].setSource(0x80);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("FM")) {
                    AppState.evenAlarms[index].setSource(0x81);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AM")) {
                    AppState.evenAlarms[index].setSource(0x82);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DAB")) {
                    AppState.evenAlarms[index].setSource(0x83);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB")) {
                    // USB reuses 0x40, the same code as USB1, so a stored 0x40 does not show which
                    // of the two names was picked.
                    AppState.evenAlarms[index].setSource(0x40);
                }
            } else {
                // Odd slots use the same name-to-code table as the even branch, written into
                // oddAlarms instead.
                if (mainControl.sourceList.get(mainControl.selectedPosition).equals("CD")) {
                    AppState.oddAlarms[index].setSource(0x10);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUDIO IN")) {
                    AppState.oddAlarms[index].setSource(0x50);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX2")) {
                    AppState.oddAlarms[index].setSource(0x51);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PC IN")) {
                    AppState.oddAlarms[index].setSource(0x52);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PORTABLE")) {
                    AppState.oddAlarms[index].setSource(0x60);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("IPOD")) {
                    AppState.oddAlarms[index].setSource(0x20);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TAPE")) {
                    AppState.oddAlarms[index].setSource(0x70);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB1")) {
                    AppState.oddAlarms[index].setSource(0x40);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB2")) {
                    AppState.oddAlarms[index].setSource(0x41);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("SD")) {
                    AppState.oddAlarms[index].setSource(0x30);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TUNER")) {
                    AppState.oddAlarms[index].setSource(0x80);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("FM")) {
                    AppState.oddAlarms[index].setSource(0x81);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AM")) {
                    AppState.oddAlarms[index].setSource(0x82);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DAB")) {
                    AppState.oddAlarms[index].setSource(0x83);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB")) {
                    AppState.oddAlarms[index].setSource(0x40);
                }
            }

            // The state reset and the dismiss run whether or not the selected name matched any
            // code.
            mainControl.settings.setState(0);
            mainControl.alarmSoundDialog.dismiss();
        }

        // Feedback plays in every case, including the empty-list case where the dialog is left
        // open.
        mainControl.tapFeedback();
    }
}
