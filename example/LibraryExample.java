/*
 * Exercises library classes that the app does not call, one JUnit test each under Robolectric.
 * They cover a dagger factory for animations, an analytics EventManager that stores events in
 * EventDatabase and flushes them later, an AdLoader with its cache and error cases plus small
 * utilities, a VideoView with overlay controls and playback reports, and the interstitial host
 * activity h. The tests that use the network share one AdNetworkServer, created lazily by
 * adNetwork(), whose URLs reach the library through system properties. Because pings from
 * different tests land in the same lists, they are filtered by URL prefix. idleUntil advances the
 * main looper's clock while polling a condition, which lets timed flushes, loads and playback
 * progress.
 */
import com.vungle.publisher.AnimationFactory;
import com.vungle.publisher.Animations;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.core.db.EventDatabase;
import com.facebook.ads.event.EventManager;
import com.facebook.ads.loader.AdError;
import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.AdRequest;
import com.facebook.ads.loader.AdsResponse;
import com.facebook.ads.util.AdNetwork;
import com.facebook.ads.util.AdNetworkNames;
import com.facebook.ads.util.DensityBitmaps;
import com.facebook.ads.util.DensityImage;
import com.facebook.ads.util.Md5Utils;
import com.facebook.ads.util.Tracker;
import com.facebook.ads.util.TrackingPinger;
import com.facebook.ads.video.VideoEventReporter;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.controls.CountdownView;
import com.facebook.ads.video.controls.LoadingView;
import com.facebook.ads.video.controls.PlayButtonView;
import com.facebook.ads.video.controls.PlayPauseOverlay;
import com.facebook.ads.video.controls.PosterView;
import com.facebook.ads.video.controls.SkipAdView;
import com.facebook.ads.video.controls.TextBanner;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import adnetwork.AdNetworkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library parts' example (com.facebook.ads and com.vungle.publisher): nothing in the app calls them,
 * so each part is shown here, one test method each, under Robolectric.
 * Run with: mvn -q test-compile exec:exec -Dexample=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * Runs every test method through JUnitCore, prints each failure's trace, and exits with 0 on
     * success or 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LibraryExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void vungleAnimationFactory() {
        System.out.println("== com.vungle.publisher.AnimationFactory");
        // The callback is handed each new instance as it is created. Two get() calls returning
        // different objects show that the factory builds a fresh Animation each time instead of
        // caching one.
        dagger.internal.Factory<Animations.Animation> factory = AnimationFactory.create(
                animation -> System.out.println("   injector filled " + animation));
        Animations.Animation first = factory.get();
        Animations.Animation second = factory.get();
        System.out.println("   two gets, two instances: " + (first != second));
    }

    /**
     * Created on first use by adNetwork() and then reused by every later caller.
     */
    private static AdNetworkServer adNetwork;

    /** The ad network's stand-in server, started once; the settings point the library at it. */
    private static AdNetworkServer adNetwork() throws Exception {
        // The system properties are set only together with the server's creation, so all later
        // calls see the same events and ads URLs.
        if (adNetwork == null) {
            adNetwork = new AdNetworkServer();
            System.setProperty("adnetwork.events.url", adNetwork.url("/events"));
            System.setProperty("adnetwork.ads.url", adNetwork.url("/ads"));
        }
        return adNetwork;
    }

    /** Runs the main looper (its clock moved on by stepMs each round) until done holds. */
    private static void idleUntil(long stepMs, Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so a condition that already holds costs
        // nothing. Each round advances the looper clock by stepMs and sleeps 10 ms for background
        // threads; stepMs 0 only runs tasks already due. After 500 rounds, about 5 s, it returns
        // without failing.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
    }

    /**
     * Closes the cursor after reading its row count, so callers can pass a fresh query inline, as
     * in count(database.getEvents()).
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void analyticsEvents() throws Exception {
        AdNetworkServer server = adNetwork();
        Application app = RuntimeEnvironment.getApplication();
        EventDatabase database = new EventDatabase(app);
        EventManager events = EventManager.getInstance(app);
        events.logEvent("level_start", Collections.singletonMap("level", "3"));
        events.logStatusEvent("sound_on", null);
        // The third call uses an empty name and no parameters, and the wait that follows looks for
        // two stored events.
        events.logEvent("", null);
        idleUntil(0, () -> count(database.getEvents()) == 2);
        System.out.println("== analytics: logEvent, logStatusEvent and an empty name: " + count(database.getEvents())
                + " events stored, " + count(database.getTokens()) + " tokens");
        // Each round jumps the clock by the long flush delay, so a flush scheduled that far ahead
        // runs within the first rounds. The wait ends once the database holds no events.
        idleUntil(SdkConfig.getLongFlushDelay(app), () -> count(database.getEvents()) == 0);
        System.out.println("== after the long delay (" + SdkConfig.getLongFlushDelay(app) + " ms) the endpoint received:");
        for (JSONObject event : server.events) {
            System.out.println("   " + event.getString("type") + " " + event.getString("token") + " " + event.getString("data"));
        }
        System.out.println("   events left stored: " + count(database.getEvents()));
        events.logInteractionEvent("install_button", Collections.singletonMap("x", "120"));
        // Waits for a third event at the server and an empty database, stepping by the short flush
        // delay. get(2) then reads that third event, which assumes the server received exactly two
        // events earlier in this run.
        idleUntil(SdkConfig.getShortFlushDelay(app), () -> server.events.size() == 3 && count(database.getEvents()) == 0);
        System.out.println("== immediate interaction event, sent after the short delay (" + SdkConfig.getShortFlushDelay(app)
                + " ms): " + server.events.get(2).getString("type") + " " + server.events.get(2).getString("token")
                + ", events left stored: " + count(database.getEvents()));
        database.close();
    }

    /** Loads one request and says what reached the listener. */
    private static String load(AdLoader loader, BlockingQueue<Object> results, AdRequest request) throws Exception {
        // After load, the listener puts either an AdError or an AdsResponse into results. poll
        // takes the first one, and the branches print an error's type and message or the
        // response's ad count and first title.
        loader.load(request);
        idleUntil(0, () -> !results.isEmpty());
        Object result = results.poll();
        if (result instanceof AdError) {
            return "error " + ((AdError) result).getType() + ": " + ((AdError) result).getMessage();
        }
        return ((AdsResponse) result).getAds().length() + " ad delivered, titled " + ((AdsResponse) result).getAds().getJSONObject(0).getString("title");
    }

    /**
     * Encodes a blank size by size ARGB bitmap as PNG and then Base64 without line breaks. PNG is
     * lossless, so the quality argument of 100 has no effect on it.
     */
    private static String png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void adRequests() throws Exception {
        AdNetworkServer server = adNetwork();
        Application app = RuntimeEnvironment.getApplication();
        AdLoader loader = new AdLoader(app);
        // A blocking queue, because the listener may be called on a different thread from the one
        // load() runs its wait on.
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onError(AdError error) {
                results.add(error);
            }

            @Override
            public void onAdsLoaded(AdsResponse ads) {
                results.add(ads);
            }
        });
        AdRequest banner = new AdRequest("home_banner", 5000);
        System.out.println("== ad request home_banner: " + load(loader, results, banner));
        System.out.println("   sent " + server.adRequests.get(0) + "; feature config kept, long flush delay now "
                + SdkConfig.getLongFlushDelay(app) + " ms");
        // Repeats the same home_banner request at once. The printout includes how many requests
        // the server has received so far.
        System.out.println("== again within its minimum interval: " + load(loader, results, banner)
                + " (served from the cache; the server got " + server.adRequests.size() + " request)");
        AdRequest levelEnd = new AdRequest("level_end", 0);
        System.out.println("== ad request level_end: " + load(loader, results, levelEnd));
        // Same repeat for level_end, built with 0 as the second argument where home_banner used
        // 5000.
        System.out.println("== again within its minimum interval (no cache): " + load(loader, results, levelEnd));
        System.out.println("== ad request for a placement the server has no ads for: "
                + load(loader, results, new AdRequest("main_menu", 0)));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current network before clearing it, so it can be restored right after the
        // offline request and later requests see a network again.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        System.out.println("== ad request with no network: " + load(loader, results, new AdRequest("main_menu", 0)));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        String impression = "/track/impression?ad=ad-1";
        // The cast to Object[] makes the String array the varargs array itself rather than a
        // single element of a new one. The single-entry map is handed to the pinger's constructor.
        new TrackingPinger(Collections.singletonMap("placement", "home_banner")).execute((Object[]) new String[]{server.url(impression)});
        // the server is shared with the video examples, so only this URL's pings are counted
        idleUntil(0, () -> server.pings.stream().anyMatch(ping -> ping.startsWith(impression)));
        // Keeps only pings for this impression URL. pings[0] is the first of them.
        Object[] pings = server.pings.stream().filter(ping -> ping.startsWith(impression)).toArray();
        System.out.println("== TrackingPinger fired the impression URL; the ad server counted " + pings.length + " ping: " + pings[0]);

        // Three Base64 PNG variants, 16, 32 and 48 pixels wide. The printed width shows which one
        // DensityBitmaps decoded for the current screen density.
        DensityImage image = new DensityImage(png(16), png(32), png(48));
        System.out.println("== DensityBitmaps at density " + app.getResources().getDisplayMetrics().density + " decodes the "
                + DensityBitmaps.getBitmap(app, image).getWidth() + " px variant of 16/32/48");
        StringBuilder names = new StringBuilder();
        // Named network2 because network already holds the saved NetworkInfo in this method.
        for (AdNetwork network2 : AdNetwork.values()) {
            names.append(network2).append('=').append(AdNetworkNames.getDisplayName(network2)).append("  ");
        }
        System.out.println("== AdNetworkNames: " + names);
        // Writes the same five UTF-8 bytes to a cache file, so the MD5 of the string and the MD5
        // of the file can be compared.
        File file = new File(app.getCacheDir(), "hello.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        System.out.println("== Md5Utils: MD5 of \"hello\" " + Md5Utils.getMd5("hello") + ", of a file holding it " + Md5Utils.getFileMd5(file));
    }

    /**
     * ShadowMediaPlayer looks media info up by this data source, so both video tests register it
     * before playing.
     */
    private static final Uri AD_VIDEO = Uri.parse("file:///sdcard/ad.mp4");

    /**
     * Advances the main looper clock by ms. Scheduled tasks, including media player progress, run
     * as if that much time passed.
     */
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
        final VideoView video = new VideoView(activity);
        activity.setContentView(video);
        final LoadingView loading = new LoadingView(activity);
        final PlayPauseOverlay toggle = new PlayPauseOverlay(activity);
        final PosterView poster = new PosterView(activity);
        final SkipAdView skip = new SkipAdView(activity, 2);
        final TextBanner banner = new TextBanner(activity, "Dolphin Show: the video", 18);
        PlayButtonView button = new PlayButtonView(activity);
        // Overlays are added in this order: poster, loading spinner, play button, play/pause
        // toggle, skip, and banner.
        video.addOverlay(poster);
        video.addOverlay(loading);
        video.addOverlay(button);
        video.addOverlay(toggle);
        video.addOverlay(skip);
        video.addOverlay(banner);
        // Loads the poster image from a file URI built from a path relative to the working
        // directory.
        poster.setImage(new File("src/main/res/drawable/play_btn_bg.png").toURI().toString());
        ImageView image = (ImageView) poster.getChildAt(0);
        // Polls up to 200 times at 10 ms, draining the looper each time, until the poster's
        // ImageView has a drawable.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        video.setVideoURI(AD_VIDEO);
        // the ad's playback reports go to the ad server stand-in
        AdNetworkServer server = adNetwork();
        String report = server.url("/track/video?ad=video-1");
        // The reporter listens to the video and reports playback to the given URL until unregister
        // is called at the end.
        VideoEventReporter reporter = new VideoEventReporter(activity, new Tracker(), video, report);
        final TextView skipLabel = (TextView) skip.getChildAt(0);
        // Prints the video state and position plus the visibility or text of each overlay, so each
        // call shows one step of playback.
        Runnable show = () -> System.out.println("   " + video.getState() + " at " + video.getCurrentPosition() + " ms: spinner "
                + shown(loading) + ", poster " + shown(poster) + ", play/pause " + shown(toggle) + ", skip \"" + skipLabel.getText()
                + "\" (skippable " + skip.isSkippable() + "), banner \"" + ((TextView) banner.getChildAt(0)).getText() + "\"");
        System.out.println("   poster image loaded: " + (image.getDrawable() != null));
        show.run();
        // 100 ms covers the preparation delay registered for the media, so the second printout is
        // after preparation.
        play(100);
        show.run();
        video.start();
        play(500);
        show.run();
        video.pause();
        show.run();
        video.start();
        // Playback resumes from about 500 ms and runs 2000 ms more, so the position is about 2500
        // ms when the skip label is clicked.
        play(2000);
        show.run();
        skipLabel.performClick();
        show.run();
        // Waits for at least 7 reports under this URL prefix before printing.
        printReports(server, "/track/video?ad=video-1", 7);
        reporter.unregister();
    }

    /** Waits for the count of reports to the given URL, and prints what the ad server received. */
    private static void printReports(AdNetworkServer server, String report, int count) throws Exception {
        // Counts pings with the prefix until at least count have arrived. The loop that follows
        // prints every matching ping, including any from earlier runs with the same prefix.
        idleUntil(0, () -> server.pings.stream().filter(ping -> ping.startsWith(report)).count() >= count);
        System.out.println("   the ad server received the reports:");
        for (String ping : server.pings) {
            if (ping.startsWith(report)) {
                System.out.println("     " + ping);
            }
        }
    }

    /**
     * Index i names RelativeLayout verb i, from LEFT_OF at 0 to CENTER_VERTICAL at 15. Later verbs
     * are not printed.
     */
    private static final String[] RULES = {"left of", "right of", "above", "below", "baseline", "align left", "align top",
            "align right", "align bottom", "parent left", "parent top", "parent right", "parent bottom", "centre",
            "centre horizontal", "centre vertical"};

    /**
     * Returns the first child's text in quotes when the overlay is a ViewGroup whose first child
     * is a non-empty TextView. Otherwise it returns an empty string.
     */
    private static String text(View overlay) {
        View first = overlay instanceof ViewGroup ? ((ViewGroup) overlay).getChildAt(0) : null;
        return first instanceof TextView && ((TextView) first).getText().length() > 0 ? " \"" + ((TextView) first).getText() + "\"" : "";
    }

    private static String status(VideoView video) {
        StringBuilder line = new StringBuilder("   " + video.getState() + " at " + video.getCurrentPosition() + " ms");
        // Starts at child 1, so child 0 of the VideoView is never reported. Only SkipAdView and
        // CountdownView texts are added.
        for (int i = 1; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SkipAdView || video.getChildAt(i) instanceof CountdownView) {
                line.append(",").append(text(video.getChildAt(i)));
            }
        }
        return line.toString();
    }

    private static void printOverlays(VideoView video) {
        for (int i = 1; i < video.getChildCount(); i++) {
            View overlay = video.getChildAt(i);
            StringBuilder line = new StringBuilder("     " + overlay.getClass().getSimpleName());
            line.append(text(overlay));
            // getRules() holds one entry per verb. Zero means unset, TRUE marks a parent or centre
            // flag, and any other value is an anchor view id, printed as video.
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
        System.out.println("== com.facebook.ads interstitial video: the host activity com.facebook.ads.h with the controller InterstitialVideoController");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), AD_VIDEO),
                new ShadowMediaPlayer.MediaInfo(6000, 100));
        // The ad JSON carries the video URL, orientation context, call to action, title texts,
        // skip offset, countdown format and the report URL on the shared ad server.
        JSONObject ad = new JSONObject().put("video_url", AD_VIDEO.toString())
                .put("context", new JSONObject().put("orientation", "1"))
                .put("cta", new JSONObject().put("url", "https://example.com/tickets").put("text", "Book a show"))
                .put("text", new JSONObject().put("title", "Dolphin Show").put("subtitle", "Every day at noon"))
                .put("skip_offset", 2).put("countdown_format", "Ends in %d s")
                .put("report_url", adNetwork().url("/track/video?ad=interstitial-1"));
        System.out.println("   ad " + ad);
        // The host activity reads the whole ad as a JSON string from the extra under h.AD.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.facebook.ads.h.class).putExtra(com.facebook.ads.h.AD, ad.toString());
        ActivityController<com.facebook.ads.h> controller = Robolectric.buildActivity(com.facebook.ads.h.class, intent).setup();
        // The VideoView is taken as the first child of the activity's content frame.
        VideoView video = (VideoView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("   portrait overlays:");
        printOverlays(video);
        // After 1100 ms of playback, Back is pressed, and the printout shows whether that finished
        // the activity.
        play(1100);
        controller.get().onBackPressed();
        System.out.println(status(video) + "; Back pressed: activity finishing " + controller.get().isFinishing());
        // The landscape qualifier is applied through configurationChange, and the overlays are
        // printed again to show their layout rules there.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        System.out.println("   landscape overlays:");
        printOverlays(video);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // Back in portrait, another 1500 ms pass before Back is pressed again.
        play(1500);
        controller.get().onBackPressed();
        System.out.println("   back to portrait");
        System.out.println(status(video) + "; Back pressed: activity finishing " + controller.get().isFinishing());
        controller.pause().stop().destroy();
        String report = "/track/video?ad=interstitial-1";
        // Waits for at least 3 reports under the interstitial URL after the activity is destroyed.
        printReports(adNetwork(), report, 3);

        // A new activity built from the same intent plays 7000 ms, longer than the 6000 ms media.
        // The wait then holds until a report containing action=complete arrives.
        com.facebook.ads.h second = Robolectric.buildActivity(com.facebook.ads.h.class, intent).setup().get();
        play(7000);
        idleUntil(0, () -> adNetwork().pings.stream().anyMatch(ping -> ping.startsWith(report) && ping.contains("action=complete")));
        System.out.println("   the same ad again, played to its end: activity finishing " + second.isFinishing() + ", its last report "
                + adNetwork().pings.stream().filter(ping -> ping.startsWith(report)).reduce((first, last) -> last).get());
    }
}
