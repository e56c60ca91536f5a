package com.facebook.ads.b.f;

import java.util.HashMap;
import java.util.Map;

/** An ad request for one placement; e_3 is its timeout in ms (0 keeps the client's). */
public class f {
    public final int e_3;
    private final String placementId;

    public f(String placementId, int timeoutMs) {
        this.placementId = placementId;
        this.e_3 = timeoutMs;
    }

    /** The request's parameters: the device's and the placement id. */
    public Map<String, String> e() {
        Map<String, String> params = new HashMap<>(i.a);
        params.put("placement_id", placementId);
        return params;
    }

    /** Requests for the same placement are equal, so they share its throttle and cache in m. */
    @Override
    public boolean equals(Object other) {
        return other instanceof f && ((f) other).placementId.equals(placementId);
    }

    @Override
    public int hashCode() {
        return placementId.hashCode();
    }
}
