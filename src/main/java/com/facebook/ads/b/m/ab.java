package com.facebook.ads.b.m;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public class ab
{
    /**
     * Picks the encoded image variant for the screen density, then decodes the Base64 text into a
     * bitmap.
     */
    public static Bitmap a(Context context, z density)
    {
        float fDensity = context.getResources().getDisplayMetrics().density;
        String encodedBitmap = density.a(fDensity);
        byte[] decodedBytes = Base64.decode(encodedBitmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static Drawable b(Context context, z density)
    {
        return new BitmapDrawable(context.getResources(), a(context, density));
    }
}
