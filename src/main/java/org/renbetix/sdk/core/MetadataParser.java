/*
 * Stores the text of the first itemprop=softwareVersion element as the app's version, leaving it
 * null when the page has none.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The app's version.
 */
public class MetadataParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("[itemprop=softwareVersion]");
		if (element != null) {
			app.setVersion(element.text());
		}
	}
}
