package com.facebook.ads.b.m;

import android.content.Context;

import com.facebook.ads.core.util.AnalogData;

import java.util.Map;

/** AnalogData under its short names. */
public class b extends AnalogData {
    public static void a(Context context) {
        collect(context);
    }

    public static Map<String, Object> a() {
        return get();
    }
}
