/*
 * Fetches an app's store details page with Jsoup and runs a fixed chain of page parsers over it,
 * each filling fields of the same App. The parsers run in list order. The app is marked online
 * only after every one of them returns without throwing.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PlayStoreAppProcessor implements AppProcessor {
	
	private List<? extends PageParser> parsers = Arrays.asList(new PageParser[] { new HtmlTitleParser(), new AppIconLoader(),
			new DetailsParser(), new IconParser(), new RatingParser(), new HtmlPriorityParser(), new MetadataParser() });

	@Override
	public App process(App app) throws Exception {
		Document doc = fetchDocument(app);
		
		for (PageParser parser : parsers) {
			parser.parse(doc, app);
		}
		
		app.setOnline(true);
		
		return app;
	}

	private static Document fetchDocument(App app) throws Exception {
		// The store's base address; the playstore.url system property points it elsewhere.
		String urlStr = System.getProperty("playstore.url", "https://play.google.com/store/apps/") + "details?id=" + app.getPackageName();
		org.jsoup.Connection c = Jsoup.connect(urlStr);
		// Requests go out with a fixed desktop browser user-agent string instead of Jsoup's
		// default.
		c.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
		return c.get();
	}

}
