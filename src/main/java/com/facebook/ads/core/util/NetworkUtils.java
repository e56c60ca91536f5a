package com.facebook.ads.core.util;

import android.content.Context;

import com.facebook.ads.core.network.http.HttpClient;

public class NetworkUtils {
    public static HttpClient getHttpClient(Context context) {
        return new HttpClient();
    }
}
