package com.facebook.ads.b.m;

import java.util.Map;

/**
 * Fires an ad's report URLs through af, one after the other in the background, each with its
 * parameters added to its query.
 */
public class p {

    public void a(String url, Map<String, String> params) {
        new af(params).execute((Object[]) new String[]{url});
    }
}
