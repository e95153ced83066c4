/*
 * Handles Cancel on the connect-fail dialog: the dialog closes, then a handler message is posted,
 * chosen by how the device was picked.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Closes the fail dialog and posts a reconnect message whose code depends on the connection type.
 * Other types post nothing.
 */
class ConnectFailCancelClickListener implements View.OnClickListener {
    final MainControl mainControl;

    ConnectFailCancelClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {

        mainControl.tapFeedback();
        mainControl.connectFailDialog.dismiss();

        // Type 0 (search list) posts message 5 and type 1 (connect list) posts message 20; either
        // runs on the handler's thread after this click returns.
        if (mainControl.btControlService.connectionType == 0) {
            mainControl.handler.sendMessage(mainControl.handler.obtainMessage(5));
        } else if (mainControl.btControlService.connectionType == 1) {
            mainControl.handler.sendMessage(mainControl.handler.obtainMessage(20));
        }
    }
}
