/*
 * Turns the Bluetooth state into a single string result for its caller. It answers at once when
 * there is no adapter or the adapter is already on. Otherwise it asks the adapter to switch on and
 * waits for the state broadcast. finishWith is the only exit, and it unregisters the receiver
 * before the activity ends.
 */
package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Started by MainControl for result 998: makes sure Bluetooth is on and answers EXTRAS_RESULT
 * "true", or "false" when the phone has no Bluetooth or refuses to turn it on.
 */
public class Intro extends Activity {
    static final String EXTRAS_RESULT = "result";

    /**
     * Intermediate states such as STATE_TURNING_ON are ignored, so the activity stays open until
     * the adapter settles on on or off.
     */
    final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                finishWith("true");
            } else if (state == BluetoothAdapter.STATE_OFF) {
                finishWith("false");
            }
        }
    };
    /**
     * Tracks registration so that finishWith unregisters at most once; unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            finishWith("false");
        } else if (adapter.isEnabled()) {
            finishWith("true");
        } else {
            // On a phone enable() only starts switching on; STATE_ON follows as a broadcast.
            registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
            if (!adapter.enable()) {
                finishWith("false");
            } else if (adapter.isEnabled()) {
                finishWith("true");
            }
        }
    }

    void finishWith(String result) {
        // A second call after finish() returns here, so the first result set stands.
        if (isFinishing()) {
            return;
        }
        if (receiverRegistered) {
            unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
        // RESULT_OK is used for both answers, so the caller must read the "true" or "false" extra,
        // not the result code.
        setResult(RESULT_OK, new Intent().putExtra(EXTRAS_RESULT, result));
        finish();
    }
}
