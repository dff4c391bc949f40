/*
 * Keeps the battery home-screen widget current. Each widget update makes sure the single
 * BatteryReceiver listens on the application context for battery-changed and power broadcasts,
 * then asks it to refresh its state and its image. updateWidget goes the other way: a static call
 * that pushes one text and one drawable resource to every placed instance of this provider at
 * once. The static registeredOn field is shared by all provider instances and is set only after a
 * registration.
 */
package com.joint.battery.status.widget.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import org.renbetix.sdk.core.BatteryReceiver;
import org.renbetix.sdk.core.R;

/**
 * The battery home-screen widget, and the start: its first update in an application registers the
 * shared BatteryReceiver on the application context, once.
 */
public class BatteryWidgetProvider extends AppWidgetProvider {

    /**
     * The application context the receiver was last registered on; comparing with it keeps later
     * updates from registering the same receiver again.
     */
    private static Context registeredOn;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BatteryReceiver receiver = BatteryReceiver.getInstance();
        Context app = context.getApplicationContext();
        if (registeredOn != app) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            app.registerReceiver(receiver, filter);
            registeredOn = app;
        }
        receiver.refreshState(context);
        receiver.refreshImage(context);
    }

    /**
     * Sets the text and the image on every widget of this provider.
     */
    public static void updateWidget(Context context, String text, int imageId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.battery_widget);
        views.setTextViewText(R.id.battery_text, text);
        views.setImageViewResource(R.id.battery_image, imageId);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // getAppWidgetIds covers every placed instance of this provider, so all widgets always
        // show the same text and image.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, BatteryWidgetProvider.class)), views);
    }
}
