/*
 * Handles a tap in the connect dialog's list. The tapped position becomes connectSelectedIndex,
 * which DeviceSelectAdapter reads to place the tick.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped connect-list row in connectSelectedIndex (row 0 is the default entry, device
 * i is row i + 1) and redraws the list to tick it.
 */
class ConnectItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    ConnectItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Stored before the redraw, so the redraw shows the new row; OK reads this same field
        // later.
        mainControl.connectSelectedIndex = position;
        mainControl.listAdapter.notifyDataSetChanged();
        mainControl.tapFeedback();
    }
}
