/*
 * Tracks the tapped device row for SearchOkClickListener, which reads searchSelectedIndex and
 * bounds-checks it against deviceAddresses.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the row in searchSelectedIndex rather than the shared selectedPosition, so other lists'
 * selections are kept.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    SearchItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        mainControl.searchSelectedIndex = position;
        // Redraws after the index changes; nothing is sent or connected on a tap.
        mainControl.listAdapter.notifyDataSetChanged();
        mainControl.tapFeedback();
    }
}
