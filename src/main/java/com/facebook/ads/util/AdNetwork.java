/*
 * Lists four ad networks as constants, with no further behaviour.
 */
package com.facebook.ads.util;

/** Ad networks. */
public enum AdNetwork {
    ADMOB,
    YAHOO,
    INMOBI,
    AN
}
