package org.renbetix.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the ad network, which is not rebuilt: every request serves an ad whose show opens
 * a plain dialog on the activity naming the requested type.
 */
public class AdNetworkStandIn implements AdContext, RequestFactory {

    @Override
    public RequestFactory getRequestFactory() {
        return this;
    }

    @Override
    public Models.AdRequest create(Activity activity, final int type) {
        return new Models.AdRequest(a -> new AlertDialog.Builder(a).setMessage("Ad of type " + type).show());
    }
}
