/*
 * Singleton broadcast receiver that tracks battery percentage and charging state, and pushes a
 * matching image and label to the battery widget. Each battery broadcast updates level and status,
 * picks an image id from TriggerFactory with either the charging or the default trigger, updates
 * the widget, then notifies listeners. refreshState instead polls the sticky battery broadcast and
 * only recomputes the fields; refreshImage or the next broadcast shows them. The toggle flag
 * decides whether the widget label carries the percentage.
 */
package org.renbetix.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.joint.battery.status.widget.widget.BatteryWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class BatteryReceiver extends BroadcastReceiver {

    /**
     * Lazily created in getInstance, and the constructor is private, so every caller shares one
     * level, image id and listener list.
     */
    private static BatteryReceiver instance;
    private List<BatteryListener> listeners;
    /**
     * Percentage derived from level and scale, not the raw EXTRA_LEVEL value.
     */
    private int level;
    private int status;
    private int imageId;
    private TriggerFactory triggerFactory;
    /**
     * 1 means the label shows the percentage and 0 means an empty label; only toggle() changes it.
     */
    private int toggleFlag;

    private BatteryReceiver() {
        listeners = new ArrayList<>();
        level = 0;
        imageId = 0;
        status = 0;
        triggerFactory = new TriggerFactory();
        toggleFlag = 0;
    }

    public static synchronized BatteryReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryReceiver();
        }
        return instance;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the label was on, each broadcast switches it off before the widget is updated, so
        // this update carries an empty label.
        if (isToggled()) {
            toggle();
        }

        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // A full battery counts as charging, so a full battery on the charger still gets the
            // charging image.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

            // Rounds to the nearest percent: level 45 on scale 50 gives 90. The local level
            // shadows the field, hence this.level.
            this.level = Math.round(level / (float) scale * 100);

            TriggerFactory.TriggerType state = isCharging ? TriggerFactory.TriggerType.CHARGING : TriggerFactory.TriggerType.DEFAULT;

            imageId = triggerFactory.createTrigger(state).getImageId(this.level);

            updateImage(context, imageId);
        } else if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            // Power events carry no level, so the image uses the level kept from the last battery
            // broadcast.
            imageId = triggerFactory.createTrigger(TriggerFactory.TriggerType.CHARGING).getImageId(level);
            updateImage(context, imageId);
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            imageId = triggerFactory.createTrigger(TriggerFactory.TriggerType.DEFAULT).getImageId(level);
            updateImage(context, imageId);
        }
        // Listeners run after every broadcast, including one whose action matches none of the
        // branches.
        notifyListeners(context);
    }

    private void notifyListeners(Context context) {
        for (BatteryListener listener : listeners) {
            listener.onBatteryChanged(context, this);
        }
    }

    public int queryCurrentLevel(Context context) {

        // Registering a null receiver only returns the current sticky battery broadcast; nothing
        // stays registered.
        Intent intent = context
                .getApplicationContext()
                .registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // A missing level gives -1 here, which with the default scale of 100 comes out as -1
        // percent.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        return Math.round(level / (float) scale * 100);
    }

    public int queryStatus(Context context) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        Intent intent = context.getApplicationContext().registerReceiver(null, ifilter);

        return intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    public void refreshImage(Context context) {
        updateImage(context, imageId);
    }

    public void updateImage(Context context, int imageId) {
        BatteryWidgetProvider.updateWidget(context, getLevelText(), imageId);
    }

    public boolean isToggled() {
        return toggleFlag == 1;
    }

    public void toggle() {
        toggleFlag = toggleFlag == 0 ? 1 : 0;
    }

    /**
     * Re-reads level and status from the sticky broadcasts and recomputes imageId without updating
     * the widget or notifying listeners; call refreshImage afterwards to show the result.
     */
    public void refreshState(Context context) {
        level = queryCurrentLevel(context);
        status = queryStatus(context);

        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        TriggerFactory.TriggerType state = isCharging ? TriggerFactory.TriggerType.CHARGING : TriggerFactory.TriggerType.DEFAULT;

        imageId = triggerFactory.createTrigger(state).getImageId(level);

        // Zero is not a valid resource id, so it is replaced with the placeholder drawable.
        if (imageId == 0) {
            // fallback drawable resource id
            imageId = R.drawable.battery_unknown;
        }
    }

    public String getLevelText() {
        // Empty unless the flag is 1; with the flag set, level 72 gives 72%.
        return isToggled() ? level + "%" : "";
    }

    public void addListener(BatteryListener l) {
        // Duplicates by equals are ignored, so one listener is called at most once per broadcast.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(BatteryListener l) {
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Called at the end of every onReceive with this receiver, so a listener can read getLevel or
     * getLevelText.
     */
    public interface BatteryListener {

        public void onBatteryChanged(Context context, BatteryReceiver battery);
    }
}
