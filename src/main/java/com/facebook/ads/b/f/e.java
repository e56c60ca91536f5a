package com.facebook.ads.b.f;

/** A placement's settings from the response meta: the minimum interval between its loads and whether its response is cached. */
public class e {
    private final long minIntervalMs;
    private final boolean cacheResponse;

    public e(long minIntervalMs, boolean cacheResponse) {
        this.minIntervalMs = minIntervalMs;
        this.cacheResponse = cacheResponse;
    }

    public long c() {
        return minIntervalMs;
    }

    public boolean d() {
        return cacheResponse;
    }
}
