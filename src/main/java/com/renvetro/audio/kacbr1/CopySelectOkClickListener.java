/*
 * Completes the copy request and starts the copy. Bytes 0, 2 and 3 of copyRequest are filled here,
 * and byte 1 comes from CopyOkClickListener. The array is sent as main 0, sub 17 with four data
 * bytes, and then the selection dialog is swapped for the copying dialog.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Starts the copy to the chosen target medium with command 00 11 04 and swaps the copy select
 * dialog for the copying dialog. copyRequest is filled as in showCopySelectDialog's one-medium case.
 */
class CopySelectOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    CopySelectOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Byte 2 is the copy source: CD (16) or USB (64); other modes keep the previous value.
        switch (AppState.mediaMode) {
            case 0:
                MainControl.copyRequest[2] = 16;
                break;
            case 1:
                MainControl.copyRequest[2] = 64;
                break;
            default:
                break;
        }
        // Byte 3 is the target. A lone USB medium is listed as "USB"; it is USB1 when that one
        // is available, otherwise USB2.
        String item = (String) mainControl.sourceList.get(mainControl.selectedPosition);
        // The target is matched by the row's text, not its position, so row order does not matter;
        // text that matches none leaves byte 3 unchanged.
        if (item.equals("USB1")) {
            MainControl.copyRequest[3] = 64;
        } else if (item.equals("USB2")) {
            MainControl.copyRequest[3] = 65;
        } else if (item.equals("SD")) {
            MainControl.copyRequest[3] = 48;
        } else if (item.equals("USB")) {
            MainControl.copyRequest[3] = (byte) (AppState.mediaModeEnabled[1] ? 64 : 65);
        }
        // Byte 0 is always 1; all four bytes are now set.
        MainControl.copyRequest[0] = 1;
        // Sent before the dialogs change; for example, CD to SD with copy row 0 sends 00 11 04 01
        // 00 10 30.
        mainControl.sendPacketWithData(0, 17, 4, MainControl.copyRequest);

        mainControl.tapFeedback();
        mainControl.copySelectDialog.dismiss();
        mainControl.showCopyingDialog();
    }
}
