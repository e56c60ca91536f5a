/*
 * Reads the event flush delays, in ms, from the preferences that FeatureConfigStore fills, with
 * defaults of 1000 and 60000.
 */
package com.facebook.ads.core;

import android.content.Context;

/** Settings read from the feature config that ad responses carry, with defaults. */
public class SdkConfig {
    public static final String PREFS = "ad_feature_config";

    public static long getShortFlushDelay(Context context) {
        return get(context, "event_flush_short_delay_ms", 1000L);
    }

    public static long getLongFlushDelay(Context context) {
        return get(context, "event_flush_long_delay_ms", 60000L);
    }

    private static long get(Context context, String key, long defaultValue) {
        try {
            // A missing key gives null, and Long.parseLong(null) throws NumberFormatException, so
            // missing and non-numeric values both return the default; a stored "2500" returns
            // 2500.
            return Long.parseLong(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
