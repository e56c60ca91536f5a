package com.facebook.ads.b.f;

import org.json.JSONObject;

/** A response's meta: the placement's settings and the feature config. */
public class d {
    private final e placement;
    private final JSONObject featureConfig;

    public d(e placement, JSONObject featureConfig) {
        this.placement = placement;
        this.featureConfig = featureConfig;
    }

    public e a() {
        return placement;
    }

    public JSONObject b() {
        return featureConfig;
    }
}
