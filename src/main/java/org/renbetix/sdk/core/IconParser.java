/*
 * Stores the first itemprop=image element's src, resolved against the page URL, as the icon URL;
 * AppIconLoader downloads from the same element.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The absolute URL of the app's icon.
 */
public class IconParser implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("img[itemprop=image]");
		if (element != null) {
			app.setIconUrl(element.absUrl("src"));
		}
	}
}
