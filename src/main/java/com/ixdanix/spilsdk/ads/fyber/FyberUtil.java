package com.ixdanix.spilsdk.ads.fyber;

/**
 * The SDK's Fyber state: which ad types are ready and the reward of the last rewarded video.
 */
public class FyberUtil {
    private static FyberUtil instance;

    public boolean isInterstitialEnabled;
    public boolean isVideoEnabled;
    private Object reward;

    public static synchronized FyberUtil getInstance() {
        if (instance == null) {
            instance = new FyberUtil();
        }
        return instance;
    }

    public Object getReward() { return reward; }

    public void setReward(Object reward) { this.reward = reward; }
}
