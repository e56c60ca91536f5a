package com.facebook.ads.video.controls;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.R;

/**
 * The AdChoices badge: a small light box with the given text, or a word when it has none, linking
 * to its URL.
 */
public class AdChoicesView extends CallToActionView {

    public AdChoicesView(Context context, String url, String text, float[] cornerRadii) {
        // A null or empty text falls back to the string resource.
        super(context, url, TextUtils.isEmpty(text) ? context.getString(R.string.com_facebook_ad_choices) : text);
        // 4 dp in pixels: at density 2 this is 8 px of side padding and 4 px above and below.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        label.setTextSize(10);
        label.setTextColor(0xff333333);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        // Replaces the blue box set by the super constructor; cornerRadii are in dp.
        setBox(0xffe0e0e0, cornerRadii);
    }
}
