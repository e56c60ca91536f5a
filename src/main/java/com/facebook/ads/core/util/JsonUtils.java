/*
 * Serializes a map into a JSON object string, one member per entry.
 */
package com.facebook.ads.core.util;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {
    public static String toJsonString(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
