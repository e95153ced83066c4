/*
 * Handles taps in the display dialog's off/on list.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped off/on row in selectedPosition and redraws the display list.
 */
class DisplayItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    DisplayItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Only the field and the tick change here; DisplayOkClickListener applies the setting.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.displayAdapter.notifyDataSetChanged();
    }
}
