/*
 * Prints what a battery widget shows after a second battery broadcast. It reuses the static
 * helpers of BatteryWidgetTest to add the widget, build battery intents, send them and read the
 * widget's image and text.
 */
package org.renbetix.sdk.core;

import static org.renbetix.sdk.core.BatteryWidgetTest.addWidget;
import static org.renbetix.sdk.core.BatteryWidgetTest.battery;
import static org.renbetix.sdk.core.BatteryWidgetTest.image;
import static org.renbetix.sdk.core.BatteryWidgetTest.send;
import static org.renbetix.sdk.core.BatteryWidgetTest.text;

import android.app.Application;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example, run with `mvn -B test -Dtest=WidgetExample`: Robolectric does the Android host's
 * part. It adds a battery widget, which starts the provider, sends a battery broadcast and prints
 * what the widget then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        View widget = addWidget(app, battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The widget is first added at 80 of 100, discharging, so the printed image and text must
        // reflect this later broadcast of 64 of 100, charging.
        send(app, battery(64, 100, BatteryManager.BATTERY_STATUS_CHARGING));
        int id = image(widget);
        System.out.println("Broadcast: level 64 of 100, charging");
        // getResourceEntryName turns the image id into its resource name, which is printed beside
        // the raw id.
        System.out.println("Widget image: " + app.getResources().getResourceEntryName(id) + " (" + id + ")");
        System.out.println("Widget text: \"" + text(widget) + "\"");
    }
}
