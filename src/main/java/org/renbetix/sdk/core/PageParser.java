/*
 * One step of reading a parsed store page into an App; each implementation fills a single field.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

/**
 * Reads one thing from a store page into the app; a missing element leaves it unset.
 */
public interface PageParser {
	void parse(Document doc, App app) throws Exception;
}
