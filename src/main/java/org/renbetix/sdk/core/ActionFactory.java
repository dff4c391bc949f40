package org.renbetix.sdk.core;

/**
 * Makes the actions of digit items; DigitSetPreference builds one per list.
 */
public class ActionFactory {
}
