package com.ixdanix.spilsdk.ads.dfp;

/**
 * The SDK's DFP state: which ad types are ready.
 */
public class DFPUtil {
    private static DFPUtil instance;

    public boolean isInterstitialEnabled;
    public boolean isVideoEnabled;

    public static synchronized DFPUtil getInstance() {
        if (instance == null) {
            instance = new DFPUtil();
        }
        return instance;
    }
}
