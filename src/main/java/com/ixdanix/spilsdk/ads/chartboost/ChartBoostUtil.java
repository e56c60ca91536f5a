package com.ixdanix.spilsdk.ads.chartboost;

import android.view.ViewGroup;

/**
 * The SDK's Chartboost state: which ad types are ready, the reward of the last rewarded video, and
 * the view that hosts the spinner.
 */
public class ChartBoostUtil {
    private static ChartBoostUtil instance;

    public boolean isInterstitialEnabled;
    public boolean isMoreAppsEnabled;
    public boolean isVideoEnabled;
    public ViewGroup view;
    private Object reward;

    public static synchronized ChartBoostUtil getInstance() {
        if (instance == null) {
            instance = new ChartBoostUtil();
        }
        return instance;
    }

    public Object getReward() { return reward; }

    public void setReward(Object reward) { this.reward = reward; }
}
