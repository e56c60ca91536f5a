package com.facebook.ads.b.l;

import com.facebook.ads.b.f.d;

import org.json.JSONArray;

/** An ads response: the ads, as the server sent them. */
public class f extends e {
    private final JSONArray ads;

    f(d meta, JSONArray ads) {
        super(a_2.ADS, meta);
        this.ads = ads;
    }

    public JSONArray c() {
        return ads;
    }
}
