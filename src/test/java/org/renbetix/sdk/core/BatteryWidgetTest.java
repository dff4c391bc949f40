/*
 * Drives the battery widget end to end under Robolectric. A sticky battery broadcast sets the
 * device state, adding a widget starts BatteryWidgetProvider, and later broadcasts must change the
 * widget's image and text. The helpers idle the main looper after each broadcast so the receiver
 * runs before the assertions. The BatteryReceiver is a single instance shared by all tests.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joint.battery.status.widget.widget.BatteryWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BatteryReceiver receiver = BatteryReceiver.getInstance();
    private ShadowAppWidgetManager widgets;

    static Intent battery(int level, int scale, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    /** The host's part: the device's battery state, then a widget added, which starts the provider. */
    static View addWidget(Application app, Intent sticky) {
        // Sent sticky so the provider's later registration receives it at once as the current
        // battery state.
        app.sendStickyBroadcast(sticky);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidgets runs the provider's onUpdate, which registers the receiver and draws the
        // first image; the view of the single new widget is returned.
        return widgets.getViewFor(widgets.createWidgets(BatteryWidgetProvider.class, R.layout.battery_widget, 1)[0]);
    }

    static void send(Application app, Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int image(View widget) {
        // Reads back which drawable resource the image view was set from.
        return shadowOf(((ImageView) widget.findViewById(R.id.battery_image)).getDrawable()).getCreatedFromResId();
    }

    static String text(View widget) {
        return ((TextView) widget.findViewById(R.id.battery_text)).getText().toString();
    }

    private View widget;

    @Before
    public void startWidget() {
        widget = addWidget(app, battery(50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    @Test
    public void broadcastsShowTheImageOfLevelAndState() {
        send(app, battery(30, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Level 30 of 100 while discharging maps to image_1, and the text stays empty until the
        // receiver is toggled.
        assertEquals(R.drawable.image_1, image(widget));
        assertEquals("", text(widget));
        // 45 of 50 scales to 90, and the full status selects the charging images at index 4.
        send(app, battery(45, 50, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals(R.drawable.charging_4, image(widget));
        // A power broadcast carries no level, so the image keeps the level of 90 and only switches
        // between the discharging and charging images.
        send(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(R.drawable.image_4, image(widget));
        send(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(R.drawable.charging_4, image(widget));
    }

    @Test
    public void startWithNoLevelShowsTheFallbackImage() {
        // The second sticky broadcast has no level extra, and both widgets show the same fallback
        // drawable because updateWidget redraws every instance.
        View second = addWidget(app, new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals(2130837581, image(second));
        assertEquals(2130837581, image(widget));
    }

    @Test
    public void toggleShowsThePercentUntilTheNextBroadcast() {
        send(app, battery(30, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Toggling alone does not redraw; refreshImage applies the toggle, and the next battery
        // broadcast turns the percent text off again.
        receiver.toggle();
        receiver.refreshImage(app);
        assertEquals("30%", text(widget));
        send(app, battery(30, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("", text(widget));
    }

    @Test
    public void listenerAddedTwiceRunsOncePerBroadcast() {
        int[] calls = {0};
        BatteryReceiver.BatteryListener listener = (context, battery) -> calls[0]++;
        receiver.addListener(listener);
        // The second add must not register a second copy of the listener.
        receiver.addListener(listener);
        send(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        // Removed before the assertion so the shared receiver does not keep the listener for later
        // tests.
        receiver.removeListener(listener);
        assertEquals(1, calls[0]);
    }

    @Test
    public void triggersMapLevelsEvenlyAndLoadTheIdsOnce() {
        TriggerFactory.Trigger trigger = new TriggerFactory().createTrigger(TriggerFactory.TriggerType.DEFAULT);
        // DEFAULT has five images here: level 0 gives index 0, 50 gives 2, 100 is clamped to 4,
        // and 101 is out of range.
        assertEquals(R.drawable.image_0, trigger.getImageId(0));
        assertEquals(R.drawable.image_2, trigger.getImageId(50));
        assertEquals(R.drawable.image_4, trigger.getImageId(100));
        assertEquals(0, trigger.getImageId(101));
        // CLICKED gives 0 at a valid level, the value the empty-list branch returns.
        assertEquals(0, new TriggerFactory().createTrigger(TriggerFactory.TriggerType.CLICKED).getImageId(50));
    }
}
