/*
 * Stores the text of the page's first title element as the app's title; a page without one leaves
 * the title null.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The page's title.
 */
public class HtmlTitleParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("title");
		if (element != null) {
			app.setTitle(element.text());
		}
	}
}
