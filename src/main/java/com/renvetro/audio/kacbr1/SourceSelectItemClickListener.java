/*
 * Handles taps in the media mode list, whose adapter is mediaModeAdapter, by updating selection
 * only; nothing is sent.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped row in the shared selectedPosition and redraws this list to show the
 * selection.
 */
class SourceSelectItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    SourceSelectItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Also written by the radio, scan, sleep timer, stereo and vibration list listeners.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.mediaModeAdapter.notifyDataSetChanged();
    }
}
