/*
 * Receives an ad once it has loaded; AdResponse.load wraps whatever onLoaded throws in a
 * RuntimeException.
 */
package org.renbetix.sdk.core;

public abstract class AbstractAdListener {

    public abstract void onLoaded(AdDisplay ad) throws Exception;
}
