package com.ixdanix.spilsdk.ads;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;

/**
 * Static helpers that record ad display, close, dismiss and click moments as named analytics
 * events. Each one builds an Event that has only a name set and passes it to the SpilSdk
 * singleton's trackEvent.
 */
public class AdEvents {

    /**
     * The tracked name is "rewardedVideoDidDisplay", which is spelled differently from the method
     * name; the reward-video dismiss and close helpers follow the same pattern.
     */
    public static void rewardVideoDidDisplay(Context context)
    {
        Event event = new Event();
        event.setName("rewardedVideoDidDisplay");

        // Passes null as the second argument to trackEvent, so the event carries only its name.
        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void rewardVideoDidDismiss(Context context)
    {
        Event event = new Event();
        event.setName("rewardedVideoDidDismiss");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void rewardVideoDidClose(Context context)
    {
        Event event = new Event();
        event.setName("rewardedVideoDidClose");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void interstitialDidDisplay(Context context)
    {
        Event event = new Event();
        event.setName("interstitialDidDisplay");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    /**
     * Records the close of an interstitial ad. Interstitials also have display and click events,
     * and more-apps screens have a matching display, close and click set.
     */
    public static void interstitialDidClose(Context context)
    {
        Event event = new Event();
        event.setName("interstitialDidClose");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void interstitialDidClick(Context context)
    {
        Event event = new Event();
        event.setName("interstitialDidClick");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void moreAppsDidDisplay(Context context)
    {
        Event event = new Event();
        event.setName("moreAppsDidDisplay");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void moreAppsDidClose(Context context)
    {
        Event event = new Event();
        event.setName("moreAppsDidClose");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }

    public static void moreAppsDidClick(Context context)
    {
        Event event = new Event();
        event.setName("moreAppsDidClick");

        SpilSdk.getInstance(context).trackEvent(event, null);
    }
}
