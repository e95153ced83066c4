/*
 * Records the vibration row for VibrationOkClickListener, which reads selectedPosition to decide
 * on or off; a tap alone changes no setting.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped on/off row in selectedPosition and redraws the vibration list.
 */
class VibrationItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    VibrationItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Row 0 is the only value later read as on.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.vibrationAdapter.notifyDataSetChanged();
    }
}
