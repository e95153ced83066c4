/*
 * Stores the tapped stereo row for StereoOkListener, which maps row 0 to one mode value and every
 * other value to another.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped AUTO/MONO row in selectedPosition and redraws the list to show it.
 */
class StereoModeClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    StereoModeClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A later tap replaces the earlier one; only the value present at OK matters.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.stereoMonoAdapter.notifyDataSetChanged();
    }
}
