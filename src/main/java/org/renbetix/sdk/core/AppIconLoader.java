/*
 * Finds the page's first itemprop=image image, resolves its src against the page URL, downloads it
 * in one blocking request and stores the raw bytes as the app's icon.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Downloads the bytes of the app's icon.
 */
public class AppIconLoader implements PageParser {

	@Override
	public void parse(Document doc, App app) throws Exception {
		Element element = doc.selectFirst("img[itemprop=image]");
		if (element != null) {
			app.setIcon(Jsoup.connect(element.absUrl("src")).ignoreContentType(true).execute().bodyAsBytes());
		}
	}
}
