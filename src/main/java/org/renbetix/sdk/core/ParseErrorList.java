/*
 * Error list with a size cap that callers check through canAddError; add itself does not enforce
 * the cap.
 */
package org.renbetix.sdk.core;

import java.util.ArrayList;

import org.jsoup.parser.ParseError;

public class ParseErrorList extends ArrayList<ParseError> {
    private final int maxSize;

    ParseErrorList(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    public boolean canAddError() {
        return size() < maxSize;
    }

    public static ParseErrorList unbounded() {
        // Integer.MAX_VALUE puts the cap out of reach in practice.
        return new ParseErrorList(0, Integer.MAX_VALUE);
    }

    public static ParseErrorList withMaxSize(int maxSize) {
        return new ParseErrorList(16, maxSize);
    }
}
