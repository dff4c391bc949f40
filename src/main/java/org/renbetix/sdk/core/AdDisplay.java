/*
 * Shows a loaded ad on an activity; AdResponse.load passes one to the listener.
 */
package org.renbetix.sdk.core;

import android.app.Activity;

/**
 * A loaded ad.
 */
public interface AdDisplay {

    void show(Activity activity);
}
