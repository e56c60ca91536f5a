/*
 * Maps each AdNetwork constant to a display label; any constant not listed falls to the default
 * branch and gets an empty string.
 */
package com.facebook.ads.util;

public class AdNetworkNames
{
    public static String getDisplayName(AdNetwork network)
    {
        switch (network)
        {
            case ADMOB:
                return "AdMob";
            case YAHOO:
                return "Flurry";
            case INMOBI:
                return "InMobi";
            case AN:
                return "Audience Network";
            default:
                return "";
        }
    }
}
