package com.ixdanix.spilsdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixdanix.spilsdk.SpilSdk;

import java.util.Map;

import adservices.AdService;

/**
 * What the Chartboost, Fyber and DFP wrappers share: each starts its network with the ids of the
 * advertisement init, asks it for the ad type that a show names while a spinner turns in the host
 * activity, shows the ad once it is there, and reports through the SDK's AdCallbacks and AdEvents.
 */
public abstract class AdNetworkUtil implements AdService.Listener {
    /**
     * Only onAvailable sets these, and only to true. Any type other than "interstitial" counts as
     * video.
     */
    public boolean isInterstitialEnabled;
    public boolean isVideoEnabled;
    private final String name;
    private final AdService network;
    private Activity host;
    /**
     * Every onClosed overwrites this, so it holds the last closed ad's reward, or null when there
     * was none.
     */
    private Object reward;

    protected AdNetworkUtil(String name, AdService network) {
        this.name = name;
        this.network = network;
    }

    public Object getReward() {
        return reward;
    }

    public void setReward(Object reward) {
        this.reward = reward;
    }

    protected void start(Map<String, String> targeting, String... ids) {
        network.start(targeting, ids);
    }

    /** Shows the spinner over the host's content and asks the network for an ad of the type. */
    public void load(Activity host, String adType) {
        // Later callbacks use this host. A second load before the first ad ends replaces it, and
        // the first ad's callbacks then act on the new host.
        this.host = host;
        AdCallbacks callbacks = callbacks();
        View spinner = callbacks.showAdvanceSpinner(host);
        RelativeLayout layout = new RelativeLayout(host);
        // The basic spinner is used when showAdvanceSpinner gives null.
        layout.addView(spinner != null ? spinner : callbacks.showBasicSpinner(host));
        content(host).addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only this static field keeps the overlay, so only one overlay at a time is reachable; a
        // second load overwrites it.
        AdCallbacks.relativeLayout = layout;
        // The request comes last, so the spinner is already up even if the network answers at
        // once.
        network.request(adType, this);
    }

    protected static ViewGroup content(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private AdCallbacks callbacks() {
        return SpilSdk.getInstance(host).getNativeAdCallbacks();
    }

    protected void setEnabled(String adType, boolean enabled) {
        // Case and outer spaces are ignored, so " Interstitial " matches.
        if (adType.toLowerCase().trim().equals("interstitial")) {
            isInterstitialEnabled = enabled;
        } else {
            isVideoEnabled = enabled;
        }
    }

    /** The network had no ad of the type: the host activity of Fyber and DFP closes. */
    protected void notShown(Activity host) {
        host.finish();
    }

    @Override
    public void onAvailable(String adType) {
        setEnabled(adType, true);
        // The ad is shown as soon as it is available; there is no separate show step.
        callbacks().AdAvailable(adType);
        network.show(host, adType, this);
    }

    @Override
    public void onNotAvailable(String adType) {
        callbacks().hideSpinner();
        callbacks().AdNotAvailable(adType);
        // For Chartboost, notShown does nothing, because the host is the game's activity.
        notShown(host);
    }

    @Override
    public void onShown(String adType) {
        callbacks().hideSpinner();
        track(adType, "display");
        callbacks().AdStart();
    }

    @Override
    public void onClicked(String adType) {
        track(adType, "click");
    }

    @Override
    public void onClosed(String adType, Integer reward) {
        this.reward = reward;
        // A rewarded video closed without a reward counts as dismissed; every other close is a
        // close. For example, ("RewardVideo", null) gives "dismiss" and ("rewardVideo", 5) gives
        // "close".
        String reason = reward == null && adType.toLowerCase().trim().equals("rewardvideo") ? "dismiss" : "close";
        track(adType, reason);
        callbacks().AdFinished(name, adType, reason);
    }

    private void track(String adType, String what) {
        // The key is the trimmed, lowercased type plus the outcome: " moreApps" and "click" give
        // "moreapps click". Pairs not listed, such as an interstitial dismiss, track nothing.
        switch (adType.toLowerCase().trim() + " " + what) {
            case "interstitial display":
                AdEvents.interstitialDidDisplay(host);
                break;
            case "interstitial click":
                AdEvents.interstitialDidClick(host);
                break;
            case "interstitial close":
                AdEvents.interstitialDidClose(host);
                break;
            case "moreapps display":
                AdEvents.moreAppsDidDisplay(host);
                break;
            case "moreapps click":
                AdEvents.moreAppsDidClick(host);
                break;
            case "moreapps close":
                AdEvents.moreAppsDidClose(host);
                break;
            case "rewardvideo display":
                AdEvents.rewardVideoDidDisplay(host);
                break;
            case "rewardvideo dismiss":
                AdEvents.rewardVideoDidDismiss(host);
                break;
            case "rewardvideo close":
                AdEvents.rewardVideoDidClose(host);
                break;
            default:
                break;
        }
    }
}
