/*
 * Reads the stored ad view count from default shared preferences and checks it against the dil
 * integer resource.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The stored count of ad views.
 */
public class AdCounters {
    private final Context context;

    public AdCounters(Context context) {
        this.context = context;
    }

    public int getViewCount() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("view_count", 0);
    }

    /**
     * True when the view count is a positive multiple of the dil integer resource.
     */
    public boolean isEveryNthShow() {
        int count = getViewCount();
        // The count > 0 test keeps a count of 0 from passing as a multiple; with dil 3, counts 3
        // and 6 pass and 4 fails.
        return count > 0 && count % context.getResources().getInteger(R.integer.dil) == 0;
    }
}
