/*
 * Base for show rules. A subclass decides isMet. Deferral defaults to false, and blocking defaults
 * to the opposite of isMet; subclasses may override either.
 */
package org.renbetix.sdk.core;

import android.content.Context;

/**
 * A rule deciding from stored state whether an ad may show.
 */
public abstract class ShowRule {

    public abstract boolean isMet(Context context);

    public boolean isDeferred(Context context) {
        return false;
    }

    /**
     * By default a rule blocks exactly when it is not met.
     */
    public boolean isBlocked(Context context) {
        return !isMet(context);
    }
}
