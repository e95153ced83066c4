/*
 * Turns a tapped row of the unit's file list into a play request for that file and then closes the
 * list.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

/**
 * Asks the unit to play the tapped file (T 16 02 hi lo, its numeric id from songIds) and closes
 * the file list (7).
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    FileItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // songIds is indexed like the list rows and holds decimal strings; a non-numeric entry
        // makes parseInt throw NumberFormatException.
        int songId = Integer.parseInt(mainControl.settings.songIds.get(position));
        byte[] data = new byte[2];
        // The id is split big-endian and bits above 16 are dropped, so 300 (0x012C) becomes data
        // 0x01, 0x2C.
        data[0] = (byte) (songId >> 8);
        data[1] = (byte) songId;
        mainControl.sendPacketWithData(mainControl.settings.getTargetId(), 0x16, 2, data);
        mainControl.tapFeedback();
        mainControl.fileListDialog.dismiss();
    }
}
