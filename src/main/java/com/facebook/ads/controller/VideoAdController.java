package com.facebook.ads.controller;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.util.Tracker;
import com.facebook.ads.video.VideoEventReporter;
import com.facebook.ads.video.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the video ad controllers: builds the video view from the ad's JSON, and the subclass adds
 * its overlays in addOverlays().
 */
public abstract class VideoAdController {
    protected VideoView videoView;
    protected JSONObject ad;
    protected Context context;
    private VideoEventReporter reporter;

    /**
     * Builds the ad: the video view gets the ad's video and a reporter to the ad's report URL, then
     * addOverlays() adds the overlays.
     */
    public void build(Context context, JSONObject ad) throws JSONException {
        this.context = context;
        this.ad = ad;
        videoView = new VideoView(context);
        // getString throws JSONException when video_url is missing, so build() stops before the
        // reporter and the overlays exist.
        videoView.setVideoURI(Uri.parse(ad.getString("video_url")));
        reporter = new VideoEventReporter(context, new Tracker(), videoView, ad.optString("report_url"));
        // Runs last, so overlays can rely on context, ad and videoView being set.
        addOverlays();
    }

    protected abstract void addOverlays() throws JSONException;

    /**
     * The countdown's format, given the seconds left, or null for no countdown.
     */
    public String getCountdownFormat() {
        // Null only when the key is absent.
        return ad.optString("countdown_format", null);
    }

    /**
     * Seconds of playback before the ad may be skipped, or -1 when it can't be.
     */
    public int getSkipOffset() {
        // Also -1 when skip_offset is not a number.
        return ad.optInt("skip_offset", -1);
    }

    public void startVideo() {
        videoView.start();
    }
}
