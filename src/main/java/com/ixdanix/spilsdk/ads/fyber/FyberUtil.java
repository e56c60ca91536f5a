package com.ixdanix.spilsdk.ads.fyber;

import android.content.Context;
import android.content.Intent;

import com.ixdanix.spilsdk.ads.AdNetworkUtil;

import java.util.Map;

import adservices.Fyber;

/**
 * The SDK's Fyber wrapper: its ads show inside FyberActivity.
 */
public class FyberUtil extends AdNetworkUtil {
    private static FyberUtil instance;

    private FyberUtil() {
        super("Fyber", new Fyber());
    }

    public static synchronized FyberUtil getInstance() {
        if (instance == null) {
            instance = new FyberUtil();
        }
        return instance;
    }

    public void start(String appId, String token, Map<String, String> targeting) {
        // The app id goes before the token, and the network gets them in that order.
        start(targeting, appId, token);
    }

    /** Opens FyberActivity, which asks for the ad and shows it. */
    public void requestAd(Context context, String adType) {
        // The type travels only in the "adType" extra, which FyberActivity reads by the same key,
        // so both must change together.
        context.startActivity(new Intent(context, FyberActivity.class).putExtra("adType", adType));
    }
}
