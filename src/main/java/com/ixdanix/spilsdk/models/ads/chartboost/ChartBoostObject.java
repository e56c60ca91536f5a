/*
 * Holds Chartboost settings from an advertisement response in four final fields. The constructor
 * sets them once, without checks, and each getter returns its value as given, nulls included.
 */
package com.ixdanix.spilsdk.models.ads.chartboost;

/**
 * Chartboost settings from an advertisement response: the app's ids, or the ad type to show.
 */
public class ChartBoostObject {
    private final String appId;
    private final String appSignature;
    private final String adType;
    private final boolean parentalGate;

    public ChartBoostObject(String appId, String appSignature, String adType, boolean parentalGate) {
        this.appId = appId;
        this.appSignature = appSignature;
        this.adType = adType;
        this.parentalGate = parentalGate;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isParentalGate() {
        return parentalGate;
    }
}
