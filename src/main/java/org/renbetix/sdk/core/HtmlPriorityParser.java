/*
 * Parses the content attribute of the first priority meta tag as an int; a value that is not a
 * number makes parse throw NumberFormatException.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The priority the page's meta tag gives.
 */
public class HtmlPriorityParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("meta[name=priority]");
		if (element != null) {
			app.setPriority(Integer.parseInt(element.attr("content")));
		}
	}
}
