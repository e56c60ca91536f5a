/*
 * Feeds advertisement answers into the SDK through processResponseEvent under Robolectric and
 * checks what the ad callbacks report. setUp installs a listener that records each callback as a
 * string in heard, then applies the init answer from the answers file. show applies a show answer,
 * builds whatever activity the SDK started as the host, and runs the main looper on. Tests compare
 * the recorded callbacks, the wrappers' flags, whether the host is finishing, and the messages
 * logged under the Unity tag.
 */
package com.ixdanix.spilsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixdanix.spilsdk.SdkTestBase;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.events.response.ResponseEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adservices.AdService;
import backend.SpilBackend;
import unnamed.LoaderView;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends SdkTestBase {
    /**
     * Each callback as one string, in arrival order; tests check exact positions, so an added or
     * reordered callback breaks them.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity game;
    private SpilSdk sdk;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = SpilSdk.getInstance(game);
        sdk.setNativeAdCallbacks(new AdCallbacks(new OnAdsListener() {
            public void AdAvailable(String type) { heard.add("AdAvailable " + type); }
            public void AdNotAvailable(String type) { heard.add("AdNotAvailable " + type); }
            public void AdStart() { heard.add("AdStart"); }
            public void AdFinished(String json) { heard.add("AdFinished " + json); }
        }));
        // Every test starts from networks initialised by the answers file; the first test shows
        // that an init with empty ids instead makes each show report AdNotAvailable.
        answer(initAnswer());
    }

    private static String initAnswer() throws Exception {
        return new String(Files.readAllBytes(new File(SpilBackend.ANSWERS, "advertisementInit.json").toPath()), "UTF-8");
    }

    private void answer(String json) {
        sdk.processResponseEvent(ResponseEvent.Build(json), null);
    }

    /** The backend's show answer; Android opens the host activity that the wrapper starts, if any. */
    @SuppressWarnings("unchecked")
    private Activity show(String provider, String adType) throws Exception {
        answer("{\"type\":\"advertisement\",\"action\":\"show\",\"data\":{\"provider\":\"" + provider + "\",\"adType\":\"" + adType + "\"}}");
        // getNextStartedActivity removes the intent it returns; null means nothing was started,
        // and the game itself is the host.
        Intent started = shadowOf(game).getNextStartedActivity();
        Activity host = started == null ? game
                : Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        // Runs what is already posted, then moves the clock on by AdService.LENGTH so work delayed
        // up to that span also runs.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdService.LENGTH));
        return host;
    }

    @Test
    public void initAnswerStartsEachNetworkWithItsIds() throws Exception {
        answer("{\"type\":\"advertisement\",\"action\":\"init\",\"data\":{\"providers\":{\"DFP\":{\"adUnitID\":\"\"},"
                + "\"Fyber\":{\"appId\":\"\",\"securityToken\":\"\"},\"ChartBoost\":{\"appId\":\"\",\"appSignature\":\"\"}}}}");
        for (String network : new String[]{"DFP", "Fyber", "Chartboost"}) {
            show(network, "interstitial");
        }
        // Exactly three entries: each show yields only AdNotAvailable, with no start or finish.
        assertEquals(Arrays.asList("AdNotAvailable interstitial", "AdNotAvailable interstitial", "AdNotAvailable interstitial"), heard);

        heard.clear();
        answer(initAnswer());
        for (String network : new String[]{"DFP", "Fyber", "Chartboost"}) {
            show(network, "interstitial");
            // After a real init, each show must end with a close finish naming its network and
            // type.
            assertEquals("AdFinished {\"network\":\"" + network + "\",\"type\":\"interstitial\",\"reason\":\"close\"}", heard.get(heard.size() - 1));
        }
        // 9 = three shows, each recording AdAvailable, AdStart and AdFinished.
        assertEquals(9, heard.size());
    }

    @Test
    public void adFinishedClearsItsFlagSendsTheRewardOnceAndFinishesTheHost() throws Exception {
        AdNetworkUtil[] wrappers = {ChartBoostUtil.getInstance(), FyberUtil.getInstance(), DFPUtil.getInstance()};
        for (AdNetworkUtil wrapper : wrappers) {
            String network = wrapper == wrappers[0] ? "Chartboost" : wrapper == wrappers[1] ? "Fyber" : "DFP";
            // DFP is shown as an interstitial, the other two as rewarded videos.
            String type = network.equals("DFP") ? "interstitial" : "rewardVideo";
            // Both flags start true so the asserts below can tell which one the show cleared.
            wrapper.isInterstitialEnabled = wrapper.isVideoEnabled = true;
            heard.clear();
            Activity host = show(network, type);

            assertEquals(Arrays.asList("AdAvailable " + type, "AdStart"), heard.subList(0, 2));
            JSONObject finished = new JSONObject(heard.get(2).substring("AdFinished ".length()));
            // opt gives null when the key is absent: DFP's finish carries no reward, the others a
            // reward of 10.
            assertEquals(network.equals("DFP") ? null : 10, finished.opt("reward"));
            // Only the shown type's flag is cleared: a rewardVideo show leaves isVideoEnabled
            // false and isInterstitialEnabled true, and DFP's interstitial the reverse.
            assertEquals(type.equals("interstitial"), wrapper.isVideoEnabled);
            assertEquals(type.equals("rewardVideo"), wrapper.isInterstitialEnabled);
            // Every host but Chartboost's is expected to be finishing once the ad is over.
            assertEquals(!network.equals("Chartboost"), host.isFinishing());

            sdk.getNativeAdCallbacks().AdFinished(network, type, "close");
            // The quote after reward matches the key but not the rewardVideo type value, so this
            // checks that a second finish sends no reward.
            assertFalse(heard.get(3).contains("reward\""));
        }
    }

    @Test
    public void aRewardedVideoClosedWithBackBeforeItsEndIsDismissedWithNoReward() throws Exception {
        // No listener, so callbacks are written to the log under the Unity tag.
        sdk.setNativeAdCallbacks(new AdCallbacks());
        answer("{\"type\":\"advertisement\",\"action\":\"show\",\"data\":{\"provider\":\"Chartboost\",\"adType\":\"rewardVideo\"}}");
        // Only posted work runs here, so the clock has not reached AdService.LENGTH when back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdService.LENGTH));

        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        assertEquals(3, unity.size());
        // Third of three Unity messages: the reason is dismiss and there is no reward key.
        assertEquals("SpilSDK.AdFinished({\"network\":\"Chartboost\",\"type\":\"rewardVideo\",\"reason\":\"dismiss\"})", unity.get(2).msg);
        await(() -> backend.receivedNames().contains("rewardedVideoDidDismiss"));
    }

    @Test
    public void adNotAvailableClearsItsTypeOnEveryNetwork() throws Exception {
        AdNetworkUtil[] wrappers = {ChartBoostUtil.getInstance(), FyberUtil.getInstance(), DFPUtil.getInstance()};
        for (AdNetworkUtil wrapper : wrappers) {
            // Both flags set on all three networks, plus Chartboost's more-apps flag, to show what
            // a not-available answer leaves alone.
            wrapper.isInterstitialEnabled = wrapper.isVideoEnabled = true;
        }
        ChartBoostUtil.getInstance().isMoreAppsEnabled = true;

        Activity host = show("DFP", "rewardVideo");

        assertEquals(Arrays.asList("AdNotAvailable rewardVideo"), heard);
        assertTrue(host.isFinishing());
        // The video flag is cleared on every wrapper, not only DFP's, while the interstitial and
        // more-apps flags stay set.
        for (AdNetworkUtil wrapper : wrappers) {
            assertFalse(wrapper.isVideoEnabled);
            assertTrue(wrapper.isInterstitialEnabled);
        }
        assertTrue(ChartBoostUtil.getInstance().isMoreAppsEnabled);
    }

    @Test
    public void theListenerWhenSetGetsTheCallbacksInsteadOfUnity() throws Exception {
        // With the listener set, the three callbacks of a moreApps show go only to heard and
        // nothing is logged.
        show("Chartboost", "moreApps");
        assertEquals(3, heard.size());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

        // A listenerless AdCallbacks sends the second show's callbacks to the Unity log as SpilSDK
        // calls, so heard stays at three.
        sdk.setNativeAdCallbacks(new AdCallbacks());
        show("Chartboost", "moreApps");
        assertEquals(3, heard.size());
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        assertEquals(Arrays.asList("SpilSDK.AdAvailable(moreApps)", "SpilSDK.AdStart()",
                "SpilSDK.AdFinished({\"network\":\"Chartboost\",\"type\":\"moreApps\",\"reason\":\"close\"})"),
                Arrays.asList(unity.get(0).msg, unity.get(1).msg, unity.get(2).msg));
    }

    @Test
    public void theSpinnerTurnsWhileTheAdLoadsAndHideSpinnerRemovesIt() {
        // The looper is not run, so the checks below see only what the answer does at once.
        answer("{\"type\":\"advertisement\",\"action\":\"show\",\"data\":{\"provider\":\"chartboost\",\"adType\":\"interstitial\"}}");
        // The static spinner layout hangs on the content view, ChartBoostUtil holds that same
        // view, and a LoaderView is the layout's first child.
        assertSame(game.findViewById(android.R.id.content), AdCallbacks.relativeLayout.getParent());
        assertSame(ChartBoostUtil.getInstance().view, AdCallbacks.relativeLayout.getParent());
        assertTrue(AdCallbacks.relativeLayout.getChildAt(0) instanceof LoaderView);

        // hideSpinner detaches the layout and clears ChartBoostUtil's view.
        sdk.getNativeAdCallbacks().hideSpinner();

        assertNull(AdCallbacks.relativeLayout.getParent());
        assertNull(ChartBoostUtil.getInstance().view);
    }
}
