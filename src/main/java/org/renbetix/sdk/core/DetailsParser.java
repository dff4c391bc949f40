/*
 * Copies the text of the first itemprop=description element, with its markup stripped, into the
 * app's description; without such an element the description stays null.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The app's description.
 */
public class DetailsParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("[itemprop=description]");
		if (element != null) {
			app.setDescription(element.text());
		}
	}
}
