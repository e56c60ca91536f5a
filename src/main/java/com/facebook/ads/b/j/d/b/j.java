package com.facebook.ads.b.j.d.b;

import android.content.Context;

import com.facebook.ads.video.controls.TextBanner;

/**
 * The text banner under the name the controllers use.
 */
public class j extends TextBanner {

    public j(Context context, String title, int textSize) {
        super(context, title, textSize);
    }
}
