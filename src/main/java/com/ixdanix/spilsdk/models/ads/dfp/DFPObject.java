package com.ixdanix.spilsdk.models.ads.dfp;

import java.util.Map;

/**
 * DFP settings from an advertisement response: the ad unit and targeting, or the ad type to show.
 */
public class DFPObject {
    private final String adUnitId;
    private final String adType;
    private final Map<String, String> customTargeting;

    public DFPObject(String adUnitId, String adType, Map<String, String> customTargeting) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        // The map is stored as passed, not copied, so changes made to it later show through
        // getCustomTargeting.
        this.customTargeting = customTargeting;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }
}
