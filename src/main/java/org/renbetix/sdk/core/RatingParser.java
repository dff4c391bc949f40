/*
 * Parses the content attribute of the first itemprop=ratingValue element as a float; a value that
 * is not a number makes parse throw NumberFormatException.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The app's rating.
 */
public class RatingParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("[itemprop=ratingValue]");
		if (element != null) {
			app.setRating(Float.parseFloat(element.attr("content")));
		}
	}
}
