/*
 * Turns a DensityImage into a Bitmap or Drawable for the current screen: the display density picks
 * a Base64 string, which is decoded into bytes and then into an image.
 */
package com.facebook.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public class DensityBitmaps
{
    public static Bitmap getBitmap(Context context, DensityImage image)
    {
        float density = context.getResources().getDisplayMetrics().density;
        String encodedBitmap = image.forDensity(density);
        byte[] decodedBytes = Base64.decode(encodedBitmap, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image format.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static Drawable getDrawable(Context context, DensityImage image)
    {
        return new BitmapDrawable(context.getResources(), getBitmap(context, image));
    }
}
