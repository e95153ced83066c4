/*
 * Handles taps in the copy dialog's list; the row stays only in selectedPosition until
 * CopyOkClickListener writes it into copyRequest.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped copy row in selectedPosition and redraws the list to tick it.
 */
class CopyItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    CopyItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // selectedPosition is shared with the display and copy-target lists, so its value only
        // means something for the dialog on screen.
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.copyAdapter.notifyDataSetChanged();
    }
}
