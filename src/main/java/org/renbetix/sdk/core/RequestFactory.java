/*
 * Builds an ad request for an activity and an ad type number.
 */
package org.renbetix.sdk.core;

import android.app.Activity;

/**
 * Builds the ad network's requests; the network implements it.
 */
public interface RequestFactory {

    Models.AdRequest create(Activity activity, int type);
}
