/*
 * Reads the charge_count value from the default shared preferences; nothing in this class writes
 * it.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ChargeCounter {

    /**
     * The stored charge count; 0 when none is stored.
     */
    public static int getCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("charge_count", 0);
    }
}
