/*
 * Plays a 6-second clip in a Robolectric VideoView with a VideoEventReporter attached. It checks
 * which playback actions are reported, and in what order, by reading the action parameter of each
 * ping the local server receives. It also checks that nothing more is reported after unregister().
 */
package com.facebook.ads.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.facebook.ads.util.Tracker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import adnetwork.AdNetworkServer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackReportTest {

    private static void play(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void reportsEachActionOnceAndResumesFromTheSecondStart() throws Exception {
        AdNetworkServer server = new AdNetworkServer();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Uri uri = Uri.parse("file:///sdcard/ad.mp4");
        // Registers the clip for this URI so the shadow media player can prepare it: a duration of
        // 6000 ms and a preparation delay of 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(6000, 100));
        VideoView video = new VideoView(activity);
        activity.setContentView(video);
        video.setVideoURI(uri);
        VideoEventReporter reporter = new VideoEventReporter(activity, new Tracker(), video, server.url("/track/video?ad=ad-1"));

        video.start();
        play(400);
        video.pause();
        video.start();
        video.seekTo(3000);
        play(300);
        video.skip();
        // Seven pings are expected: time, pause, resume, seek, time, skip and complete. They get
        // up to about five seconds to arrive.
        for (int i = 0; i < 500 && server.pings.size() < 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> actions = new ArrayList<>();
        for (String ping : server.pings) {
            // Keeps only the word after 'action=' in each ping path.
            actions.add(ping.replaceAll(".*action=(\\w+).*", "$1"));
        }
        assertEquals(Arrays.asList("time", "pause", "resume", "seek", "time", "skip", "complete"), actions);
        String seek = server.pings.get(3);
        // The seek ping carries the position before the jump as from and the 3000 ms target as
        // time.
        assertTrue(seek, seek.matches(".*&from=\\d+.*") && seek.contains("&time=3000"));
        reporter.unregister();
        video.seekTo(1000); // torn down: no report of it
        // A fixed wait of 50 rounds, because this check is that nothing further arrives.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(7, server.pings.size());
    }
}
