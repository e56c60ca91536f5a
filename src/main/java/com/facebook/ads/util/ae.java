package com.facebook.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.core.util.NetworkUtils;

/** NetworkUtils under its short names: the connection type and the short-named HTTP client. */
public class ae extends NetworkUtils {
    public enum a_2 {
        NONE,
        MOBILE,
        WIFI
    }

    public static a_2 c(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return a_2.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? a_2.WIFI : a_2.MOBILE;
    }

    public static com.facebook.ads.b.i.a.a_2 b() {
        return new com.facebook.ads.b.i.a.a_2();
    }

    /** A client for one request, with the request's timeout when it gives one. */
    public static com.facebook.ads.b.i.a.a_2 b(Context context, int timeoutMs) {
        com.facebook.ads.b.i.a.a_2 client = b();
        if (timeoutMs > 0) {
            client.c(timeoutMs);
            client.b(timeoutMs);
        }
        return client;
    }
}
