/*
 * Downloads and decodes one image on AsyncTask's thread pool, then sets it on the main thread if
 * the view still exists. Failures are logged and leave the view unchanged.
 */
package com.facebook.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Loads an image from a URL off the main thread and sets it on an ImageView.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Weak, so a pending download does not keep a discarded view alive.
     */
    private final WeakReference<ImageView> imageViewRef;

    public ImageDownloadTask(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
    }

    public void load(String url) {
        // The parallel pool lets several images load at once instead of queueing on the serial
        // default executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure, including a bad URL, becomes a null bitmap.
            Log.e("ImageLoader", "Error loading image: " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        // Null when decoding failed or the view was collected; either way nothing is set.
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
