package com.facebook.ads.b.b;

/** Ad networks. */
public enum j {
    ADMOB,
    YAHOO,
    INMOBI,
    AN
}
