/*
 * Last step of device search: reads the row stored by SearchItemClickListener and hands its
 * address to connectUnit.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Connects to the device ticked in the search list (connection type 0: the row indexes
 * deviceAddresses directly) and swaps the search dialog for the connecting dialog. With no row
 * ticked (searchSelectedIndex -1) it only plays the tap feedback.
 */
class SearchOkClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SearchOkClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        int row = mainControl.searchSelectedIndex;
        mainControl.tapFeedback();
        // Also rejects a row past the end, e.g. index 3 when deviceAddresses holds only 2 entries.
        if (row >= 0 && row < MainControl.deviceAddresses.size()) {
            // Discovery slows the connection down, so it is stopped first.
            mainControl.bluetoothAdapter.cancelDiscovery();
            mainControl.deviceListDialog.dismiss();
            // The search dialog is dismissed before connectUnit is called; deviceAddresses is
            // static, so the row indexes a list shared by every instance.
            mainControl.connectUnit(row, 0, MainControl.deviceAddresses.get(row));
        }
    }
}
