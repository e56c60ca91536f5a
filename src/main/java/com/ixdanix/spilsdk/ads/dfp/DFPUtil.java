package com.ixdanix.spilsdk.ads.dfp;

import android.content.Context;
import android.content.Intent;

import com.ixdanix.spilsdk.ads.AdNetworkUtil;

import java.util.Map;

import adservices.DFP;

/**
 * The SDK's DFP wrapper: its ads show inside DFPAdActivity.
 */
public class DFPUtil extends AdNetworkUtil {
    /**
     * One wrapper per process, made on the first getInstance under the class lock.
     */
    private static DFPUtil instance;

    private DFPUtil() {
        super("DFP", new DFP());
    }

    public static synchronized DFPUtil getInstance() {
        if (instance == null) {
            instance = new DFPUtil();
        }
        return instance;
    }

    public void start(String adUnitId, Map<String, String> targeting) {
        start(targeting, adUnitId);
    }

    /** Opens DFPAdActivity, which asks for the ad and shows it. */
    public void requestAd(Context context, String adType) {
        // The type travels only in the "adType" extra, which DFPAdActivity reads by the same key,
        // so both must change together.
        context.startActivity(new Intent(context, DFPAdActivity.class).putExtra("adType", adType));
    }
}
