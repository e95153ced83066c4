/*
 * Routes a tap in the mode menu list to one of MainControl's screen openers. Feedback plays first;
 * then AppState.screenMode picks the position table, with 0x5F and 0x63 each having their own, and
 * any other mode ignoring the tap. For example, in mode 0x5F, position 4 opens the display setting
 * when displayRatio is 1.5 but opens About when it is 1.0.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * The meaning of a list position depends on both the current mode and settings.displayRatio.
 */
class ModeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    ModeMenuItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        mainControl.tapFeedback();

        switch (AppState.screenMode) {
            case 0x5F:
                // Position 2 has no action in this mode. Positions 4 and 5 are handled below by
                // displayRatio.
                switch (position) {
                    // Positions 0, 1 and 3 mean the same thing whatever the displayRatio.
                    case 0:
                        mainControl.openSourceSelect();
                        break;
                    case 1:
                        mainControl.openTimerSetting();
                        break;
                    case 3:
                        mainControl.openSleepTimer();
                        break;
                    default:
                        break;
                }
                // an extra menu entry exists only when displayRatio is above 1.0 (wide screen)
                if (mainControl.settings.displayRatio > 1.0) {
                    // With displayRatio 1.5, position 4 is the display setting and 5 is About.
                    switch (position) {
                        case 4:
                            mainControl.openDisplaySetting();
                            break;
                        case 5:
                            mainControl.openAbout();
                            break;
                        default:
                            break;
                    }
                } else {
                    // At a displayRatio of exactly 1.0 or below, About moves up to position 4 and
                    // position 5 does nothing.
                    switch (position) {
                        case 4:
                            mainControl.openAbout();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 0x63:
                // In mode 0x63, positions 0, 2, 5 and 6 and any position above 7 have no action.
                switch (position) {
                    case 1:
                        mainControl.openAlarmSelect();
                        break;
                    case 3:
                        mainControl.openAlarmTime();
                        break;
                    case 4:
                        mainControl.openAlarmSource();
                        break;
                    case 7:
                        mainControl.openSnoozeTime();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
