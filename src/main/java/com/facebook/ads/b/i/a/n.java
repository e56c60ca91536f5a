package com.facebook.ads.b.i.a;

import com.facebook.ads.core.network.http.HttpResponse;

/** HttpResponse under its short names. */
public class n extends HttpResponse {
    public n(int statusCode, String body) {
        super(statusCode, body);
    }

    public int a() {
        return getStatusCode();
    }

    public String e() {
        return getBody();
    }
}
