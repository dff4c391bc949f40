/*
 * Requests an ad for a host that must also be an Activity, and shows it once it loads. The
 * listener is attached before load() starts, and any exception thrown along the way, including a
 * failed cast, is caught and dropped.
 */
package org.renbetix.sdk.core;

import android.app.Activity;

public class AdDisplayHelper {
    static void showAd(final AdHost host) {
        try {
            final Activity activity = (Activity) host;
            requestAd(host, activity);
        } catch (Exception e) {
        }
    }

    private static void requestAd(final AdHost host, final Activity activity) {
		Models.AdRequest request = host.getAdContext().getRequestFactory().create(activity, 11);
		AbstractAdListener listener = new AbstractAdListener() {
            @Override
            public void onLoaded(AdDisplay ad) throws Exception {
                // Skips showing when the Activity started finishing while the ad was loading.
                if (ad != null && !activity.isFinishing()) {
                    ad.show(activity);
                }
            }
        };
        request.setListener(listener);
        Models.AdResponse response = (Models.AdResponse) request.getResponse();
		response.load();
	}
}
