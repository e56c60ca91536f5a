package com.facebook.ads.b.i.a;

import com.facebook.ads.core.network.http.RequestParams;

import java.util.Map;

/** RequestParams under its short names. */
public class p extends RequestParams {
    public p a(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }
}
