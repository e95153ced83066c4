/*
 * Handles a tap on a row of the alarm mode list by storing the row, giving tap feedback and
 * redrawing the list.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped alarm row in selectedPosition and redraws the list to show it.
 */
class AlarmModeClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    AlarmModeClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // AlarmOkListener reads this row when OK is pressed and turns it into an alarm slot.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.alarmModeAdapter.notifyDataSetChanged();
    }
}
