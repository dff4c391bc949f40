/*
 * Stores a one-way rated flag in the default shared preferences: it reads false until setRated
 * writes true, and nothing here clears it.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatedPrefs {

    public static boolean isRated(Context context) {
        return getPreferences(context).getBoolean("rated", false);
    }

    public static void setRated(Context context) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        getPreferences(context).edit().putBoolean("rated", true).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
