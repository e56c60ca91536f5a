/*
 * Parses the ad server's JSON into an AdsResponse, an ErrorResponse or an UNKNOWN response by its
 * "type" field, building a ResponseMeta first when "meta" is present. A missing "meta" gives a
 * null meta. A missing placement gives a 0 interval and no caching. A missing feature_config gives
 * an empty object. Text that is not JSON, or an "ads" response without an "ads" array, throws
 * JSONException.
 */
package com.facebook.ads.loader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ad server's JSON: {"type": "ads" | "error", "meta": {"placement": {...}, "feature_config": {...}},
 * "ads": [...]} or {"type": "error", "code": n, "message": "..."}.
 */
public class AdResponseParser {
    /**
     * Shared instance; parse keeps no state between calls.
     */
    private static final AdResponseParser instance = new AdResponseParser();

    public static AdResponseParser getInstance() {
        return instance;
    }

    public AdResponse parse(String raw) throws JSONException {
        JSONObject json = new JSONObject(raw);
        JSONObject metaJson = json.optJSONObject("meta");
        ResponseMeta meta = null;
        if (metaJson != null) {
            JSONObject placement = metaJson.optJSONObject("placement");
            JSONObject config = metaJson.optJSONObject("feature_config");
            meta = new ResponseMeta(new PlacementSettings(placement == null ? 0 : placement.optLong("min_interval_ms"),
                    placement != null && placement.optBoolean("cache_response")), config == null ? new JSONObject() : config);
        }
        String type = json.optString("type");
        if ("ads".equals(type)) {
            return new AdsResponse(meta, json.getJSONArray("ads"));
        } else if ("error".equals(type)) {
            // optInt gives code 0 when "code" is absent, and message is null when "message" is
            // absent.
            return new ErrorResponse(meta, json.optInt("code"), json.has("message") ? json.getString("message") : null);
        }
        // Any other or missing type still returns a response carrying the meta.
        return new AdResponse(AdResponse.Type.UNKNOWN, meta) {
        };
    }
}
