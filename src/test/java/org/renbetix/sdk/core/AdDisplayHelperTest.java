/*
 * Checks that AdDisplayHelper.showAd shows a loaded ad as an alert dialog on an AdHost activity.
 * It also checks that no dialog appears when the host is not an Activity or the activity is
 * finishing.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayHelperTest {

    public static class HostActivity extends Activity implements AdHost {
        @Override
        public AdContext getAdContext() {
            return new AdNetworkStandIn();
        }
    }

    private final HostActivity activity = Robolectric.setupActivity(HostActivity.class);

    @Test
    public void loadedAdShowsOnTheHostActivity() {
        AdDisplayHelper.showAd(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message check relies on the ad that AdNetworkStandIn serves carrying 11 in its text.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("11"));
    }

    @Test
    public void finishingActivityOrHostThatIsNoActivityGetsNoAd() {
        // A lambda AdHost is not an Activity, so no dialog may appear.
        AdDisplayHelper.showAd(AdNetworkStandIn::new);
        assertNull(ShadowDialog.getLatestDialog());
        activity.finish();
        AdDisplayHelper.showAd(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
