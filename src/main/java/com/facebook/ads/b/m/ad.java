package com.facebook.ads.b.m;

import com.facebook.ads.b.b.j;

public class ad
{
    /**
     * Display name for an ad network. Unlisted networks map to an empty string.
     */
    public static String a(j network)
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
