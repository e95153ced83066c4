/*
 * Turns the connect dialog's Scan button into a search: the connect dialog closes, the search
 * dialog opens, and a scan starts just as if Rescan had been tapped there.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Switches from the connect dialog to the search dialog and starts a device scan there.
 */
class ConnectScanClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ConnectScanClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.connectDialog.dismiss();
        mainControl.showSearchDialog();
        // Same start as the search dialog's Rescan button, which also plays the tap feedback.
        new ScanButtonClickListener(mainControl).onClick(v);
    }
}
