/*
 * Cancel path of the device search dialog, stopping discovery as SearchOkClickListener does but
 * without connecting.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Stops a running discovery and closes the search dialog; the dismiss listener still runs.
 */
class SearchCancelClickListener implements View.OnClickListener {
    final MainControl mainControl;

    SearchCancelClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        // Called before the dismiss, so discovery is already stopped when the dismiss handler
        // runs.
        mainControl.bluetoothAdapter.cancelDiscovery();
        mainControl.tapFeedback();
        mainControl.deviceListDialog.dismiss();
    }
}
