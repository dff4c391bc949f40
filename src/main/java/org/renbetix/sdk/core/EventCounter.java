/*
 * Reads the event_count value from the default shared preferences, the same store that AdCounters
 * and ChargeCounter read.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.preference.PreferenceManager;

public final class EventCounter {

    /**
     * The stored event count; 0 when none is stored.
     */
    public static int getCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("event_count", 0);
    }
}
