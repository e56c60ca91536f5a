package com.facebook.ads.b.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ad server's JSON: {"type": "ads" | "error", "meta": {"placement": {...}, "feature_config": {...}},
 * "ads": [...]} or {"type": "error", "code": n, "message": "..."}.
 */
public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public e a(String raw) throws JSONException {
        JSONObject json = new JSONObject(raw);
        JSONObject metaJson = json.optJSONObject("meta");
        com.facebook.ads.b.f.d meta = null;
        if (metaJson != null) {
            JSONObject placement = metaJson.optJSONObject("placement");
            JSONObject config = metaJson.optJSONObject("feature_config");
            meta = new com.facebook.ads.b.f.d(new com.facebook.ads.b.f.e(placement == null ? 0 : placement.optLong("min_interval_ms"),
                    placement != null && placement.optBoolean("cache_response")), config == null ? new JSONObject() : config);
        }
        String type = json.optString("type");
        if ("ads".equals(type)) {
            return new f(meta, json.getJSONArray("ads"));
        } else if ("error".equals(type)) {
            return new g(meta, json.optInt("code"), json.has("message") ? json.getString("message") : null);
        }
        return new e(e.a_2.UNKNOWN, meta) {
        };
    }
}
