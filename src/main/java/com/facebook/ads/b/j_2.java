package com.facebook.ads.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.core.SdkConfig;

import org.json.JSONObject;

import java.util.Iterator;

/** Keeps the feature config that ad responses carry, where SdkConfig reads it. */
public class j_2 {
    private final SharedPreferences preferences;

    public j_2(Context context) {
        preferences = context.getSharedPreferences(SdkConfig.PREFS, Context.MODE_PRIVATE);
    }

    public void a(JSONObject config) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, config.optString(key));
        }
        editor.apply();
    }
}
