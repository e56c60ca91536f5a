package com.facebook.ads.b.f;

import android.content.Context;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app and device parameters that every ad request carries. */
public class i {
    static final Map<String, String> a = new ConcurrentHashMap<>();

    public static void b(Context context) {
        a.put("app_package", context.getPackageName());
        a.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        a.put("model", String.valueOf(Build.MODEL));
    }
}
