/*
 * Saves the feature config from ad responses into the preferences file that SdkConfig reads, with
 * each member stored as a string under its own key.
 */
package com.facebook.ads.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/** Keeps the feature config that ad responses carry, where SdkConfig reads it. */
public class FeatureConfigStore {
    private final SharedPreferences preferences;

    public FeatureConfigStore(Context context) {
        preferences = context.getSharedPreferences(SdkConfig.PREFS, Context.MODE_PRIVATE);
    }

    public void save(JSONObject config) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each save merges into what is already stored, so keys missing from this config keep the
        // values an earlier save wrote.
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, config.optString(key));
        }
        editor.apply();
    }
}
