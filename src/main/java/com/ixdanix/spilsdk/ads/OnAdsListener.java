package com.ixdanix.spilsdk.ads;

/**
 * Receives the ad callbacks in place of the Unity messages that AdCallbacks sends otherwise.
 */
public interface OnAdsListener {
    void AdAvailable(String type);

    void AdNotAvailable(String type);

    void AdStart();

    /**
     * The finish arrives as one JSON string rather than separate arguments.
     */
    void AdFinished(String json);
}
