import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    private static final String[] RULES = {"left of", "right of", "above", "below", "baseline", "align left", "align top",
            "align right", "align bottom", "parent left", "parent top", "parent right", "parent bottom", "centre",
            "centre horizontal", "centre vertical"};

    private static String text(View overlay) {
        View first = overlay instanceof ViewGroup ? ((ViewGroup) overlay).getChildAt(0) : null;
        return first instanceof TextView && ((TextView) first).getText().length() > 0 ? " \"" + ((TextView) first).getText() + "\"" : "";
    }

    private static String status(h video) {
        StringBuilder line = new StringBuilder("   " + video.getState() + " at " + video.getCurrentPosition() + " ms");
        for (int i = 1; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SkipAdView || video.getChildAt(i) instanceof com.facebook.ads.b.j.d.b.c) {
                line.append(",").append(text(video.getChildAt(i)));
            }
        }
        return line.toString();
    }

    private static void printOverlays(h video) {
        for (int i = 1; i < video.getChildCount(); i++) {
            View overlay = video.getChildAt(i);
            StringBuilder line = new StringBuilder("     " + overlay.getClass().getName().replace("com.facebook.ads.b.j.", ""));
            line.append(text(overlay));
            int[] rules = ((RelativeLayout.LayoutParams) overlay.getLayoutParams()).getRules();
            for (int verb = 0; verb < RULES.length; verb++) {
                if (rules[verb] != 0) {
                    line.append(", ").append(RULES[verb]).append(rules[verb] == RelativeLayout.TRUE ? "" : " video");
                }
            }
            System.out.println(line);
        }
    }

    /** Shows an interstitial video ad in its host activity, built from the ad's JSON. */
    @Test
    public void facebookInterstitialVideo() throws Exception {
        System.out.println("== com.facebook.ads interstitial video: the host activity com.facebook.ads.h with the controller b.b.p");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), AD_VIDEO),
                new ShadowMediaPlayer.MediaInfo(6000, 100));
        JSONObject ad = new JSONObject().put("video_url", AD_VIDEO.toString())
                .put("context", new JSONObject().put("orientation", "1"))
                .put("cta", new JSONObject().put("url", "https://example.com/tickets").put("text", "Book a show"))
                .put("text", new JSONObject().put("title", "Dolphin Show").put("subtitle", "Every day at noon"))
                .put("skip_offset", 2).put("countdown_format", "Ends in %d s");
        System.out.println("   ad " + ad);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.facebook.ads.h.class).putExtra(com.facebook.ads.h.AD, ad.toString());
        ActivityController<com.facebook.ads.h> controller = Robolectric.buildActivity(com.facebook.ads.h.class, intent).setup();
        h video = (h) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("   portrait overlays:");
        printOverlays(video);
        play(1100);
        controller.get().onBackPressed();
        System.out.println(status(video) + "; Back pressed: activity finishing " + controller.get().isFinishing());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        System.out.println("   landscape overlays:");
        printOverlays(video);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        play(1500);
        controller.get().onBackPressed();
        System.out.println("   back to portrait");
        System.out.println(status(video) + "; Back pressed: activity finishing " + controller.get().isFinishing());

        com.facebook.ads.h second = Robolectric.buildActivity(com.facebook.ads.h.class, intent).setup().get();
        play(7000);
        System.out.println("   the same ad again, played to its end: activity finishing " + second.isFinishing());
    }
}
