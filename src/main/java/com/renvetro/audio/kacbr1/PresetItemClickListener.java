/*
 * Turns a tap in the preset list into one tune command for that row, then closes the list.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Asks the unit to tune the tapped preset (T 33 01 row) and closes the preset list (29).
 */
class PresetItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    PresetItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The row index is sent unchanged, so row 0 sends value 0 and row 5 sends 5.
        mainControl.sendByteCommand(mainControl.settings.getTargetId(), 0x33, position);
        mainControl.tapFeedback();
        mainControl.presetListDialog.dismiss();
    }
}
