/*
 * Carries one response's placement settings and feature config; AdResponseParser builds it with a
 * non-null featureConfig, empty when the server sent none.
 */
package com.facebook.ads.loader;

import org.json.JSONObject;

/** A response's meta: the placement's settings and the feature config. */
public class ResponseMeta {
    private final PlacementSettings placement;
    private final JSONObject featureConfig;

    public ResponseMeta(PlacementSettings placement, JSONObject featureConfig) {
        this.placement = placement;
        this.featureConfig = featureConfig;
    }

    public PlacementSettings getPlacement() {
        return placement;
    }

    public JSONObject getFeatureConfig() {
        return featureConfig;
    }
}
