package com.renvetro.audio.kacbr1;

/**
 * What the Bluetooth link (BtControlService) reports to MainControl; every call arrives on the UI
 * thread.
 */
interface ControlCallback {
    /** The link to the unit at address ("AA:BB:CC:DD:EE:FF") is open. */
    void onConnected(String address);

    /** Opening the link failed. */
    void onConnectFailed();

    /** One complete frame [main, sub, len, data] from the unit; data holds the len bytes. */
    void onPacket(int main, int sub, byte[] data);
}
