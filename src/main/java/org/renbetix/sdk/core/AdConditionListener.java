/*
 * Lets an ad source hand the items it loaded to whatever combines the sources.
 */
package org.renbetix.sdk.core;

import java.util.List;

public interface AdConditionListener {

    /**
     * Takes the items an adapter loaded; false when the adapter is unknown.
     */
    boolean enqueueItems(AdTarget adapter, List items);
}
