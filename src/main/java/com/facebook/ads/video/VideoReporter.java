package com.facebook.ads.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.util.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a video ad's playback to the ad's report URL through the tracker: each action with the
 * position in ms it happened at.
 */
public abstract class VideoReporter {
    private final Tracker tracker;
    private final VideoView video;
    private final String report;
    /**
     * -1 matches no second, so the first reportTime always reports, even at 0 ms.
     */
    private int lastSecond = -1;

    public VideoReporter(Context context, Tracker tracker, VideoView video, String report) {
        this(context, tracker, video, report, null);
    }

    /**
     * savedState is what an earlier reporter of the ad saved; nothing here needs it.
     */
    public VideoReporter(Context context, Tracker tracker, VideoView video, String report, @Nullable Bundle savedState) {
        this.tracker = tracker;
        this.video = video;
        this.report = report;
    }

    protected void reportSkip() {
        report("skip", video.getCurrentPosition(), null);
    }

    protected void reportPause() {
        report("pause", video.getCurrentPosition(), null);
    }

    protected void reportResume() {
        report("resume", video.getCurrentPosition(), null);
    }

    /**
     * The time played, reported once for each second of the video that it reaches.
     */
    protected void reportTime(int time) {
        // Compares whole seconds: at 2000, 2250 and 2999 ms only 2000 reports. A seek back into an
        // earlier second reports again, because the test is inequality, not "greater".
        if (time / 1000 != lastSecond) {
            lastSecond = time / 1000;
            report("time", time, null);
        }
    }

    protected void reportComplete(int time) {
        report("complete", time, null);
    }

    protected void reportSeek(int from, int to) {
        // The time sent is where the seek lands; the start goes as "from".
        report("seek", to, String.valueOf(from));
    }

    private void report(String action, int time, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("time", String.valueOf(time));
        // Only a seek sends "from".
        if (from != null) {
            params.put("from", from);
        }
        tracker.track(report, params);
    }
}
