package com.facebook.ads.b.m;

import com.facebook.ads.core.util.JsonUtils;

import java.util.Map;

/** JsonUtils under its short name. */
public class q extends JsonUtils {
    public static String a(Map<String, ?> map) {
        return toJsonString(map);
    }
}
