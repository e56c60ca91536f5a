/*
 * Tests the overlays added to a VideoView (loading view, poster, play/pause overlay, play button
 * and skip label) against a 6-second clip that the shadow player prepares in 100 ms. Time moves
 * only through idleFor on the main looper, so each play call advances playback and fires the
 * callbacks the overlays react to. Icons are checked by drawing them into a bitmap, which is why
 * the class declares native graphics mode.
 */
package com.facebook.ads.video.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.video.VideoState;
import com.facebook.ads.video.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoControlsTest {
    private Activity activity;
    private VideoView video;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        Uri uri = Uri.parse("file:///sdcard/ad.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(6000, 100));
        video = new VideoView(activity);
        activity.setContentView(video);
        video.setVideoURI(uri);
    }

    private void play(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** True when the icon draws the play triangle: its tip reaches past the pause bars. */
    private static boolean showsPlay(View icon) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Lays the icon out at a fixed 100x100 so the sampled pixel lands in the same place
        // whatever the icon's own size.
        icon.layout(0, 0, 100, 100);
        icon.draw(new Canvas(bitmap));
        // Checks the pixel at x 76, mid-height. A value of 0 is fully transparent in ARGB, so any
        // colour drawn there counts as the play shape.
        return bitmap.getPixel(76, 50) != 0;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends a single event at (10, 10) with no meta state. The tests send DOWN or UP alone,
        // never a full gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void overlaysFollowPlayback() {
        LoadingView loading = new LoadingView(activity);
        PosterView poster = new PosterView(activity);
        PlayPauseOverlay overlay = new PlayPauseOverlay(activity);
        video.addOverlay(loading);
        video.addOverlay(poster);
        video.addOverlay(overlay);
        View icon = overlay.getChildAt(0);
        // Before preparation only the loading view is visible; the overlay stays gone until the
        // clip is prepared.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        // 100 ms covers the shadow player's preparation delay.
        play(100);
        assertEquals(VideoState.PREPARED, video.getState());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(showsPlay(icon));

        video.start();
        assertEquals(View.GONE, poster.getVisibility());
        assertFalse(showsPlay(icon));
        video.pause();
        assertTrue(showsPlay(icon));
        video.start();
        // 6000 ms runs the clip to its end, which brings the poster back and restores the play
        // icon.
        play(6000);
        assertEquals(VideoState.PLAYBACK_COMPLETED, video.getState());
        assertEquals(View.VISIBLE, poster.getVisibility());
        assertTrue(showsPlay(icon));
    }

    @Test
    public void playButtonAndOverlayToggleThePlayback() {
        PlayButtonView button = new PlayButtonView(activity);
        PlayPauseOverlay overlay = new PlayPauseOverlay(activity);
        video.addOverlay(button);
        video.addOverlay(overlay);
        play(100);
        View buttonIcon = button.getChildAt(0);
        // The play button acts on the press itself: one DOWN starts playback and a second DOWN
        // pauses it.
        touch(buttonIcon, MotionEvent.ACTION_DOWN);
        assertEquals(VideoState.STARTED, video.getState());
        assertFalse(showsPlay(buttonIcon));
        touch(buttonIcon, MotionEvent.ACTION_DOWN);
        assertEquals(VideoState.PAUSED, video.getState());
        assertTrue(showsPlay(buttonIcon));
        // the overlay acts on the finger's release only
        touch(overlay.getChildAt(0), MotionEvent.ACTION_DOWN);
        assertEquals(VideoState.PAUSED, video.getState());
        touch(overlay.getChildAt(0), MotionEvent.ACTION_UP);
        assertEquals(VideoState.STARTED, video.getState());
        play(6000);
        // A tap after completion starts the clip again from the start, so position / 1000 is 0,
        // meaning under one second.
        touch(overlay.getChildAt(0), MotionEvent.ACTION_UP);
        assertEquals(VideoState.STARTED, video.getState());
        assertEquals(0, video.getCurrentPosition() / 1000);
    }

    @Test
    public void skipIsRefusedBeforeTheOffsetAndSkipsAfter() {
        // Skip offset of 2 seconds. The label counts down the remaining whole seconds: 2 at the
        // start, 1 after 1200 ms, then 'Skip Ad' once 2700 ms have passed.
        SkipAdView skip = new SkipAdView(activity, 2);
        video.addOverlay(skip);
        TextView label = (TextView) skip.getChildAt(0);
        assertEquals("Skip Ad in 2", label.getText().toString());
        video.start();
        play(1200);
        assertEquals("Skip Ad in 1", label.getText().toString());
        assertFalse(skip.isSkippable());
        // Clicking before the offset leaves the clip playing.
        label.performClick();
        assertEquals(VideoState.STARTED, video.getState());

        play(1500);
        assertEquals("Skip Ad", label.getText().toString());
        assertTrue(skip.isSkippable());
        label.performClick();
        assertEquals(VideoState.PLAYBACK_COMPLETED, video.getState());
        // Skipping completes playback without running the clip to its 6000 ms end.
        assertNotEquals(6000, video.getCurrentPosition());
    }
}
