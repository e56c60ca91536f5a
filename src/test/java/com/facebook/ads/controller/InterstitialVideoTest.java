/*
 * These tests check the interstitial video controller and the activity class h under Robolectric,
 * with no real media. setUp registers VIDEO with ShadowMediaPlayer as a 6000 ms clip with a 100 ms
 * preparation delay. ad builds the ad JSON, show starts h with that JSON in its AD extra, videoOf
 * takes the VideoView from the content view, and play advances the main looper's clock. The tests
 * check which overlays get built, their RelativeLayout rules per orientation, when back is
 * honoured and finishing at completion.
 */
package com.facebook.ads.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.controls.CallToActionView;
import com.facebook.ads.video.controls.CountdownView;
import com.facebook.ads.video.controls.SkipAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest {
    /**
     * Only has to match the data source registered in setUp.
     */
    private static final Uri VIDEO = Uri.parse("file:///sdcard/ad.mp4");

    @Before
    public void setUp() {
        // 6000 ms long and 100 ms to prepare. finishesWhenTheVideoCompletes expects h still open
        // at 5000 ms and finished by 6500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO),
                new ShadowMediaPlayer.MediaInfo(6000, 100));
    }

    /**
     * A skipOffset of -1 and an empty title leave out the SkipAdView and one TextBanner. cta false
     * leaves out the CallToActionView.
     */
    private static JSONObject ad(int skipOffset, boolean cta, String title) throws JSONException {
        JSONObject ad = new JSONObject()
                .put("video_url", VIDEO.toString())
                .put("context", new JSONObject().put("orientation", "1"))
                .put("text", new JSONObject().put("title", title).put("subtitle", "Live every day"))
                .put("skip_offset", skipOffset)
                .put("countdown_format", "Ends in %d s");
        // put returns the same object, so both branches return the one ad.
        return cta ? ad.put("cta", new JSONObject().put("url", "https://example.com/").put("text", "Book")) : ad;
    }

    /**
     * Starts at index 1, skipping the first child, and lists the simple class names of the rest in
     * child order.
     */
    private static List<String> overlays(VideoView video) {
        List<String> kinds = new ArrayList<>();
        for (int i = 1; i < video.getChildCount(); i++) {
            kinds.add(video.getChildAt(i).getClass().getSimpleName());
        }
        return kinds;
    }

    /**
     * Returns the first child of that type or a subtype, or null when there is none.
     */
    private static <T extends View> T find(VideoView video, Class<T> kind) {
        for (int i = 0; i < video.getChildCount(); i++) {
            if (kind.isInstance(video.getChildAt(i))) {
                return kind.cast(video.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Assumes RelativeLayout params. An entry of 0 means the rule is unset, RelativeLayout.TRUE
     * means a boolean rule is set, and any other value is an anchor view id.
     */
    private static int rule(View view, int verb) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    private static ActivityController<com.facebook.ads.h> show(JSONObject ad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.facebook.ads.h.class)
                .putExtra(com.facebook.ads.h.AD, ad.toString());
        // setup takes h through create, start and resume.
        return Robolectric.buildActivity(com.facebook.ads.h.class, intent).setup();
    }

    private static VideoView videoOf(com.facebook.ads.h activity) {
        // Assumes the VideoView is the first child of the content frame.
        return (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void play(int ms) {
        // Moves the paused main looper's clock forward by ms and runs the tasks that become due,
        // including the media player's callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void buildsTheOverlaysTheAdAsksFor() throws JSONException {
        InterstitialVideoController full = new InterstitialVideoController();
        full.build(RuntimeEnvironment.getApplication(), ad(5, true, "Dolphins"));
        // A skip offset, a CTA and a non-empty title give eight overlays in this order.
        assertEquals(Arrays.asList("LoadingView", "PlayButtonView", "SkipAdView", "CallToActionView", "TextBanner", "TextBanner",
                "CountdownView", "AdChoicesView"),
                overlays(full.videoView));
        InterstitialVideoController bare = new InterstitialVideoController();
        bare.build(RuntimeEnvironment.getApplication(), ad(-1, false, ""));
        assertEquals(Arrays.asList("LoadingView", "PlayButtonView", "TextBanner", "CountdownView", "AdChoicesView"),
                overlays(bare.videoView));
    }

    @Test
    public void laysTheOverlaysOutPerOrientation() throws JSONException {
        ActivityController<com.facebook.ads.h> controller = show(ad(5, true, "Dolphins"));
        VideoView video = videoOf(controller.get());
        // The inner video view's id is the anchor that the portrait BELOW rules point to.
        int videoId = video.getVideoView().getId();
        View skip = find(video, SkipAdView.class);
        View cta = find(video, CallToActionView.class);
        View countdown = find(video, CountdownView.class);
        assertEquals(videoId, rule(skip, RelativeLayout.BELOW));
        assertEquals(videoId, rule(cta, RelativeLayout.BELOW));
        assertEquals(video, countdown.getParent());

        RuntimeEnvironment.setQualifiers("+land");
        // The views found before the change are asserted again, so this checks that those same
        // views were laid out again for landscape.
        controller.configurationChange();
        assertEquals(0, rule(skip, RelativeLayout.BELOW));
        assertEquals(RelativeLayout.TRUE, rule(skip, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, rule(cta, RelativeLayout.ALIGN_PARENT_TOP));
        // In landscape the countdown is detached rather than hidden.
        assertNull(countdown.getParent());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // Going back to portrait attaches it again.
        assertEquals(video, countdown.getParent());
    }

    @Test
    public void holdsBackUntilTheAdMayBeSkipped() throws JSONException {
        com.facebook.ads.h activity = show(ad(2, false, "Dolphins")).get();
        play(1000);
        activity.onBackPressed();
        // After 1000 ms the 2 s skip offset has not been reached, so back is ignored.
        assertFalse(activity.isFinishing());
        play(1500);
        activity.onBackPressed();
        // After 2500 ms in total back is honoured.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdWithNoSkipOffsetPlaysInBothOrientationsWithoutHoldingBack() throws JSONException {
        com.facebook.ads.h portrait = show(ad(-1, false, "Dolphins")).get();
        portrait.onBackPressed();
        // With no skip offset, back finishes at once.
        assertTrue(portrait.isFinishing());
        RuntimeEnvironment.setQualifiers("+land");
        com.facebook.ads.h landscape = show(ad(-1, false, "Dolphins")).get();
        // 6500 ms covers the 6000 ms clip plus preparation, so the landscape activity finishes on
        // completion.
        play(6500);
        assertTrue(landscape.isFinishing());
    }

    @Test
    public void finishesWhenTheVideoCompletes() throws JSONException {
        com.facebook.ads.h activity = show(ad(5, false, "Dolphins")).get();
        play(5000);
        assertFalse(activity.isFinishing());
        play(1500);
        assertTrue(activity.isFinishing());
    }
}
