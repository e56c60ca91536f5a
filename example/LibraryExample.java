import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.b.j.h;
import com.facebook.ads.video.controls.LoadingView;
import com.facebook.ads.video.controls.PlayButtonView;
import com.facebook.ads.video.controls.PlayPauseOverlay;
import com.facebook.ads.video.controls.PosterView;
import com.facebook.ads.video.controls.SkipAdView;
import com.facebook.ads.video.controls.TextBanner;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library parts' example (com.facebook.ads and com.vungle.publisher): nothing in the app calls them,
 * so each part is shown here, one test method each, under Robolectric.
 * Run with: mvn -q test-compile exec:exec -Dexample=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LibraryExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static final Uri AD_VIDEO = Uri.parse("file:///sdcard/ad.mp4");

    private static void play(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    /** Plays a short video in the video view with the overlay controls bound, through each step of its playback. */
    @Test
    public void facebookVideoControls() throws Exception {
        System.out.println("== com.facebook.ads video view and overlay controls");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // the device's media stack: a 6 s video, prepared 100 ms after it is asked for
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, AD_VIDEO), new ShadowMediaPlayer.MediaInfo(6000, 100));
        final h video = new h(activity);
        activity.setContentView(video);
        final LoadingView loading = new LoadingView(activity);
        final PlayPauseOverlay toggle = new PlayPauseOverlay(activity);
        final PosterView poster = new PosterView(activity);
        final SkipAdView skip = new SkipAdView(activity, 2);
        final TextBanner banner = new TextBanner(activity, "Dolphin Show: the video", 18);
        PlayButtonView button = new PlayButtonView(activity);
        video.a(poster);
        video.a(loading);
        video.a(button);
        video.a(toggle);
        video.a(skip);
        video.a(banner);
        poster.setImage(new File("src/main/res/drawable/play_btn_bg.png").toURI().toString());
        ImageView image = (ImageView) poster.getChildAt(0);
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        video.setVideoURI(AD_VIDEO);
        final TextView skipLabel = (TextView) skip.getChildAt(0);
        Runnable show = () -> System.out.println("   " + video.getState() + " at " + video.getCurrentPosition() + " ms: spinner "
                + shown(loading) + ", poster " + shown(poster) + ", play/pause " + shown(toggle) + ", skip \"" + skipLabel.getText()
                + "\" (skippable " + skip.isSkippable() + "), banner \"" + ((TextView) banner.getChildAt(0)).getText() + "\"");
        System.out.println("   poster image loaded: " + (image.getDrawable() != null));
        show.run();
        play(100);
        show.run();
        video.a();
        play(500);
        show.run();
        video.c();
        show.run();
        video.a();
        play(2000);
        show.run();
        skipLabel.performClick();
        show.run();
    }
}
