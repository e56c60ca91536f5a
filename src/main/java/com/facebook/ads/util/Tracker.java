package com.facebook.ads.util;

import java.util.Map;

/**
 * Fires an ad's report URLs through TrackingPinger, one after the other in the background, each
 * with its parameters added to its query.
 */
public class Tracker {

    public void track(String url, Map<String, String> params) {
        // The cast passes the array itself as the varargs list, so the URL is the task's only
        // parameter.
        new TrackingPinger(params).execute((Object[]) new String[]{url});
    }
}
