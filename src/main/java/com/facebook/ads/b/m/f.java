package com.facebook.ads.b.m;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.video.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a video ad's playback to the ad's report URL through the tracker: each action with the
 * position in ms it happened at.
 */
public abstract class f {
    private final p tracker;
    private final VideoView video;
    private final String report;
    private int lastSecond = -1;

    public f(Context context, p tracker, VideoView video, String report) {
        this(context, tracker, video, report, null);
    }

    /**
     * savedState is what an earlier reporter of the ad saved; nothing here needs it.
     */
    public f(Context context, p tracker, VideoView video, String report, @Nullable Bundle savedState) {
        this.tracker = tracker;
        this.video = video;
        this.report = report;
    }

    protected void a() {
        report("skip", video.getCurrentPosition(), null);
    }

    protected void b() {
        report("pause", video.getCurrentPosition(), null);
    }

    protected void c() {
        report("resume", video.getCurrentPosition(), null);
    }

    /**
     * The time played, reported once for each second of the video that it reaches.
     */
    protected void a(int time) {
        if (time / 1000 != lastSecond) {
            lastSecond = time / 1000;
            report("time", time, null);
        }
    }

    protected void b(int time) {
        report("complete", time, null);
    }

    protected void a(int from, int to) {
        report("seek", to, String.valueOf(from));
    }

    private void report(String action, int time, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("time", String.valueOf(time));
        if (from != null) {
            params.put("from", from);
        }
        tracker.a(report, params);
    }
}
