package com.ixdanix.spilsdk.models.ads.fyber;

import java.util.Map;

/**
 * Fyber settings from an advertisement response: the app id, token and targeting, or the ad type
 * to show.
 */
public class FyberObject {
    private final String appId;
    private final String token;
    private final String adType;
    private final Map<String, String> customTargeting;

    /**
     * Any of the values may be null; nothing here checks them.
     */
    public FyberObject(String appId, String token, String adType, Map<String, String> customTargeting) {
        this.appId = appId;
        this.token = token;
        this.adType = adType;
        // The map is stored as given, not copied, so the caller's later changes show through
        // getCustomTargeting.
        this.customTargeting = customTargeting;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getAdType() {
        return adType;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }
}
