/*
 * Holds one alarm as a plain mutable record that the alarm list and its dialogs read and write
 * through getters and setters. The only logic is in getSourceName, which maps the unit's source
 * byte to the label the source list shows, and in isSameTime.
 */
package com.renvetro.audio.kacbr1;

/**
 * One alarm/timer of the unit: on and off time (24 h), on flag, volume and source code. Its slot
 * is 2 * index for AppState.evenAlarms and 2 * index + 1 for AppState.oddAlarms.
 */
class AlarmEntry {
    /**
     * getMaxVolume returns this same constant for every entry, whatever the unit reports.
     */
    static final int MAX_VOLUME = 30;

    private int slot;
    private int onHour;
    private int onMinute;
    private int offHour;
    private int offMinute;
    private boolean on;
    private int volume;
    private int source;

    AlarmEntry(int slot) {
        this.slot = slot;
    }

    int getSlot() {
        return slot;
    }

    void setSlot(int slot) {
        this.slot = slot;
    }

    int getOnHour() {
        return onHour;
    }

    /**
     * No setter checks its range, so callers must keep hours in 0-23, minutes in 0-59 and volume
     * in 0..MAX_VOLUME.
     */
    void setOnHour(int onHour) {
        this.onHour = onHour;
    }

    int getOnMinute() {
        return onMinute;
    }

    void setOnMinute(int onMinute) {
        this.onMinute = onMinute;
    }

    int getOffHour() {
        return offHour;
    }

    void setOffHour(int offHour) {
        this.offHour = offHour;
    }

    int getOffMinute() {
        return offMinute;
    }

    void setOffMinute(int offMinute) {
        this.offMinute = offMinute;
    }

    boolean isOn() {
        return on;
    }

    void setOn(boolean on) {
        this.on = on;
    }

    int getVolume() {
        return volume;
    }

    void setVolume(int volume) {
        this.volume = volume;
    }

    int getMaxVolume() {
        return MAX_VOLUME;
    }

    /** The source code as the unit sends it (0x10 CD ... 0x80-0x83 tuner). */
    int getSource() {
        return source;
    }

    void setSource(int code) {
        source = code;
    }

    /**
     * The row name the alarm source list (showAlarmSoundDialog) gives this code, including its
     * "USB" for USB1/USB2 when the unit has no second USB port; "" for a code the list never shows.
     */
    String getSourceName() {
        // The switch uses the low byte, so tuner codes 0x80-0x83, which are above Byte.MAX_VALUE,
        // show up as -128 to -125; for example, source 0x82 casts to -126 and gives "TUNER".
        switch ((byte) source) {
            case -128:
            case -127:
            case -126:
            case -125:
                return "TUNER";
            case 16:
                return "CD";
            case 32:
                return "IPOD";
            case 48:
                return "SD";
            case 64:
            case 65:
                if (!AppState.mediaModeEnabled[2]) {
                    return "USB";
                }
                // This compares the full int rather than the byte, so 64 gives "USB1" and 65 gives
                // "USB2".
                return source == 64 ? "USB1" : "USB2";
            case 80:
                return "AUDIO IN";
            case 81:
                return "AUX2";
            case 82:
                return "PC IN";
            case 96:
                return "PORTABLE";
            case 112:
                return "TAPE";
            default:
                return "";
        }
    }

    /** True when the on time equals the off time, which the unit does not accept. */
    boolean isSameTime() {
        return onHour == offHour && onMinute == offMinute;
    }
}
