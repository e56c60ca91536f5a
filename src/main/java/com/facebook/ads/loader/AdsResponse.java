package com.facebook.ads.loader;

import org.json.JSONArray;

/** An ads response: the ads, as the server sent them. */
public class AdsResponse extends AdResponse {
    private final JSONArray ads;

    /**
     * The array is stored as given, not copied, so later changes to it show through getAds.
     */
    AdsResponse(ResponseMeta meta, JSONArray ads) {
        super(Type.ADS, meta);
        this.ads = ads;
    }

    public JSONArray getAds() {
        return ads;
    }
}
