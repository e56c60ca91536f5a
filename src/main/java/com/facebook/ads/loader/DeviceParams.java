/*
 * Holds the app and device values that AdRequest.getParams copies into each request; collect must
 * run first for them to appear.
 */
package com.facebook.ads.loader;

import android.content.Context;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app and device parameters that every ad request carries. */
public class DeviceParams {
    static final Map<String, String> params = new ConcurrentHashMap<>();

    public static void collect(Context context) {
        params.put("app_package", context.getPackageName());
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // String.valueOf turns a null model into "null", since a ConcurrentHashMap rejects null
        // values.
        params.put("model", String.valueOf(Build.MODEL));
    }
}
