/*
 * Wraps a single Chartboost network object in a lazily built singleton and shows its ads over the
 * game's own activity. start passes the app id and signature as the network ids with no targeting,
 * and requestAd sets the parental gate, keeps the activity's content view and then runs the shared
 * load path. It also tracks a more-apps flag alongside the inherited interstitial and video flags.
 */
package com.ixdanix.spilsdk.ads.chartboost;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ixdanix.spilsdk.ads.AdNetworkUtil;

import adservices.Chartboost;

/**
 * The SDK's Chartboost wrapper: it shows its ads over the game's own activity, whose content view
 * hosts the spinner until hideSpinner takes it away.
 */
public class ChartBoostUtil extends AdNetworkUtil {
    private static ChartBoostUtil instance;

    public boolean isMoreAppsEnabled;
    public ViewGroup view;
    private final Chartboost chartboost;

    private ChartBoostUtil(Chartboost chartboost) {
        super("Chartboost", chartboost);
        this.chartboost = chartboost;
    }

    public static synchronized ChartBoostUtil getInstance() {
        if (instance == null) {
            // Built on the first call; getInstance is synchronized, so concurrent first calls
            // still create only one Chartboost object.
            instance = new ChartBoostUtil(new Chartboost());
        }
        return instance;
    }

    public void start(String appId, String appSignature) {
        start(null, appId, appSignature);
    }

    /** @param context the game's activity */
    public void requestAd(Context context, String adType, boolean parentalGate) {
        chartboost.setParentalGate(parentalGate);
        // The context must be an Activity, because both this cast and the one in the next line
        // fail otherwise.
        view = content((Activity) context);
        load((Activity) context, adType);
    }

    @Override
    protected void setEnabled(String adType, boolean enabled) {
        // Matches "moreapps" with any case and surrounding spaces; other types fall through to the
        // inherited interstitial or video flags.
        if (adType.toLowerCase().trim().equals("moreapps")) {
            isMoreAppsEnabled = enabled;
        } else {
            super.setEnabled(adType, enabled);
        }
    }

    /**
     * Left empty so that, when no ad is available, the game's own activity stays open instead of
     * being finished as the inherited version would.
     */
    @Override
    protected void notShown(Activity host) {
    }
}
