/*
 * Keeps battery readings in a static map that collect refreshes and get copies with uptime added;
 * both lock the map so threads can share it.
 */
package com.facebook.ads.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** A snapshot of the device's state, sent with some events and tracking pings. */
public class AnalogData {
    private static final Map<String, Object> data = new HashMap<>();

    /** Reads the battery's state into the snapshot. */
    public static void collect(Context context) {
        // A null receiver registers nothing and only returns the last sticky battery intent, or
        // null, in which case the earlier values stay.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            synchronized (data) {
                // The level is -1, and charging is false, when the intent lacks those extras.
                data.put("battery_level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
                data.put("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
        }
    }

    public static Map<String, Object> get() {
        synchronized (data) {
            Map<String, Object> snapshot = new HashMap<>(data);
            snapshot.put("uptime_ms", SystemClock.elapsedRealtime());
            return snapshot;
        }
    }
}
