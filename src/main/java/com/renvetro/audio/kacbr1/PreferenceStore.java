/*
 * A thin wrapper over one private SharedPreferences file; every int setting and on/off option of
 * the app goes through these three calls with a string key.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the app's int settings in SharedPreferences. A key never written reads 0.
 */
class PreferenceStore {
    static final String PREFERENCES_NAME = "PreferenceStore";

    /** Written with commit(): finish() calls System.exit right after saving. */
    void saveSettingIntoPreferenceStore(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    int loadSettingFromPreferenceStore(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    /** An option is on when its stored int is 1. */
    boolean loadOptionFromPreferenceStore(Context context, String key) {
        // Values such as 2 or -1 also count as off, not only 0.
        return loadSettingFromPreferenceStore(context, key) == 1;
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; reads and writes must use the same name so that
        // they meet.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
