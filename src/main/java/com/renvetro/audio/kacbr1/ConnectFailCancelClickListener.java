package com.renvetro.audio.kacbr1;

import android.os.Message;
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

        if (mainControl.btControlService.connectionType == 0) {
            Message reconnect_message = mainControl.handler
                    .obtainMessage(5);
            mainControl.handler.sendMessage(reconnect_message);
        } else if (mainControl.btControlService.connectionType == 1) {
            Message reconnect_message =
                    mainControl.handler.obtainMessage(20);
            mainControl.handler.sendMessage(reconnect_message);
        }
    }
}
