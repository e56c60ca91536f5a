package com.facebook.ads.loader;

import java.util.HashMap;
import java.util.Map;

/** An ad request for one placement; timeoutMs is its timeout in ms (0 keeps the client's). */
public class AdRequest {
    public final int timeoutMs;
    private final String placementId;

    public AdRequest(String placementId, int timeoutMs) {
        this.placementId = placementId;
        this.timeoutMs = timeoutMs;
    }

    /** The request's parameters: the device's and the placement id. */
    public Map<String, String> getParams() {
        // Copies the shared device map, so the placement id is added only to this request's
        // parameters.
        Map<String, String> params = new HashMap<>(DeviceParams.params);
        params.put("placement_id", placementId);
        return params;
    }

    /** Requests for the same placement are equal, so they share its throttle and cache in RequestThrottle. */
    @Override
    public boolean equals(Object other) {
        // Only placementId counts here and in hashCode, so timeoutMs never affects equality; a
        // null placementId makes both throw.
        return other instanceof AdRequest && ((AdRequest) other).placementId.equals(placementId);
    }

    @Override
    public int hashCode() {
        return placementId.hashCode();
    }
}
