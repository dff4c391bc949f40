/*
 * Lets an activity supply the AdContext that ad requests are built from.
 */
package org.renbetix.sdk.core;

/**
 * Implemented by the host app's Activity that shows ads.
 */
public interface AdHost {

    AdContext getAdContext();
}
