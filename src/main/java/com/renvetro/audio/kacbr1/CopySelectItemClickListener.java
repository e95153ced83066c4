/*
 * Handles taps in the copy target list.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects a copy target row, but only one whose medium is ready (enabledItems); taps on other rows
 * change nothing.
 */
class CopySelectItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    CopySelectItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // enabledItems is indexed by list position, so it must be at least as long as the list; a
        // blocked tap plays no feedback and leaves the old tick in place.
        if (mainControl.enabledItems[position]) {
            mainControl.selectedPosition = position;
            mainControl.tapFeedback();
            mainControl.copyListAdapter.notifyDataSetChanged();
        }
    }
}
