package com.facebook.ads.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** A snapshot of the device's state, sent with some events and tracking pings. */
public class AnalogData {
    private static final Map<String, Object> data = new HashMap<>();

    public static Map<String, Object> get() {
        synchronized (data) {
            Map<String, Object> snapshot = new HashMap<>(data);
            snapshot.put("uptime_ms", SystemClock.elapsedRealtime());
            return snapshot;
        }
    }
}
