package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Saves the selected input source into the timer chosen by timerSlot, as the code paired with the
 * source's name.
 */
class InputSourceApplyClickListener implements View.OnClickListener {
    final MainControl mainControl;

    InputSourceApplyClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // With an empty list nothing is saved and the dialog stays open; tap feedback still plays.
        if (mainControl.sourceList.size() > 0) {
            // Same slot encoding as the timer dialog: slot / 2 is the index and slot % 2 picks
            // primary or secondary.
            int s2 = AppState.timerSlot / 2;
            int s = AppState.timerSlot % 2;

            if (s == 0) {
                // Names are matched exactly and case-sensitively. A name that matches nothing
                // leaves the timer's source as it was.
                if (mainControl.sourceList.get(mainControl.selectedPosition).equals("CD")) {
                    // Each branch stores the code written beside its name.
                    AppState.primaryTimers[(s2)].setSource(0x10);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUDIO IN")) {
                    AppState.primaryTimers[(s2)].setSource(0x50);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX2")) {
                    AppState.primaryTimers[(s2)].setSource(0x51);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PC IN")) {
                    AppState.primaryTimers[(s2)].setSource(0x52);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PORTABLE")) {
                    AppState.primaryTimers[(s2)].setSource(0x60);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("iPod")) {
                    AppState.primaryTimers[(s2)].setSource(0x20);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TAPE")) {
                    AppState.primaryTimers[(s2)].setSource(0x70);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB1")) {
                    AppState.primaryTimers[(s2)].setSource(0x40);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB2")) {
                    AppState.primaryTimers[(s2)].setSource(0x41);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("SD")) {
                    AppState.primaryTimers[(s2)].setSource(0x30);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TUNER")) {
                    AppState.primaryTimers[(s2)].setSource(0x80);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("FM")) {
                    AppState.primaryTimers[(s2)].setSource(0x81);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AM")) {
                    AppState.primaryTimers[(s2)].setSource(0x82);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DAB")) {
                    AppState.primaryTimers[(s2)].setSource(0x83);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB")) {
                    AppState.primaryTimers[(s2)].setSource(0x40);
                }
            } else {
                if (mainControl.sourceList.get(mainControl.selectedPosition).equals("CD")) {
                    AppState.secondaryTimers[(s2)].setSource(0x10);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUDIO IN")) {
                    AppState.secondaryTimers[(s2)].setSource(0x50);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AUX2")) {
                    AppState.secondaryTimers[(s2)].setSource(0x51);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PC IN")) {
                    AppState.secondaryTimers[(s2)].setSource(0x52);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("PORTABLE")) {
                    AppState.secondaryTimers[(s2)].setSource(0x60);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("iPod")) {
                    AppState.secondaryTimers[(s2)].setSource(0x20);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TAPE")) {
                    AppState.secondaryTimers[(s2)].setSource(0x70);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB1")) {
                    AppState.secondaryTimers[(s2)].setSource(0x40);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB2")) {
                    AppState.secondaryTimers[(s2)].setSource(0x41);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("SD")) {
                    AppState.secondaryTimers[(s2)].setSource(0x30);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("TUNER")) {
                    AppState.secondaryTimers[(s2)].setSource(0x80);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("FM")) {
                    AppState.secondaryTimers[(s2)].setSource(0x81);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("AM")) {
                    AppState.secondaryTimers[(s2)].setSource(0x82);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("DAB")) {
                    AppState.secondaryTimers[(s2)].setSource(0x83);
                } else if (mainControl.sourceList.get(mainControl.selectedPosition).equals("USB")) {
                    AppState.secondaryTimers[(s2)].setSource(0x40);
                }
            }

            // Reached whether or not a name matched, so the dialog closes even when no source was
            // stored.
            mainControl.deviceControl.setState(0);
            mainControl.timerSourceDialog.dismiss();
        }

        mainControl.tapFeedback();
    }
}
