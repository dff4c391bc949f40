/*
 * Gives access to the RequestFactory that builds ad requests.
 */
package org.renbetix.sdk.core;

/**
 * The ad network's context; the network implements it.
 */
public interface AdContext {

    RequestFactory getRequestFactory();
}
