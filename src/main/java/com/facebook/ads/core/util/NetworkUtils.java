/*
 * Classifies the active connection and hands out a fresh HttpClient on each call, so timeouts set
 * for one request never reach another.
 */
package com.facebook.ads.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.core.network.http.HttpClient;

/** The connection type and the HTTP clients. */
public class NetworkUtils {
    public enum ConnectionType {
        NONE,
        MOBILE,
        WIFI
    }

    public static ConnectionType getConnectionType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return ConnectionType.NONE;
        }
        // Only TYPE_WIFI counts as WIFI; every other connected type, such as ethernet, reports
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionType.WIFI : ConnectionType.MOBILE;
    }

    public static HttpClient getHttpClient() {
        return new HttpClient();
    }

    public static HttpClient getHttpClient(Context context) {
        // The context is ignored; the client has the 30-second defaults.
        return getHttpClient();
    }

    /** A client for one request, with the request's timeout when it gives one. */
    public static HttpClient getHttpClient(Context context, int timeoutMs) {
        HttpClient client = getHttpClient();
        // Zero or a negative value keeps the defaults, while 5000 sets both the connect and read
        // timeouts to 5000 ms.
        if (timeoutMs > 0) {
            client.setConnectTimeout(timeoutMs);
            client.setReadTimeout(timeoutMs);
        }
        return client;
    }
}
