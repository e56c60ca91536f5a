package com.facebook.ads.b.b;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.b.m.ah;
import com.facebook.ads.video.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the video ad controllers: builds the video view from the ad's JSON, and the subclass adds
 * its overlays in c().
 */
public abstract class n {
    protected VideoView a;
    protected JSONObject b;
    protected Context c_3;
    private ah reporter;

    /**
     * Builds the ad: the video view gets the ad's video and a reporter to the ad's report URL, then
     * c() adds the overlays.
     */
    public void a(Context context, JSONObject ad) throws JSONException {
        c_3 = context;
        b = ad;
        a = new VideoView(context);
        a.setVideoURI(Uri.parse(ad.getString("video_url")));
        reporter = new ah(context, new com.facebook.ads.b.m.p(), a, ad.optString("report_url"));
        c();
    }

    protected abstract void c() throws JSONException;

    /**
     * The countdown's format, given the seconds left, or null for no countdown.
     */
    public String d() {
        return b.optString("countdown_format", null);
    }

    /**
     * Seconds of playback before the ad may be skipped, or -1 when it can't be.
     */
    public int e() {
        return b.optInt("skip_offset", -1);
    }

    public void f() {
        a.start();
    }
}
