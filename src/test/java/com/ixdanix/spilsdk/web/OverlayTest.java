/*
 * Exercises the web overlay under Robolectric: WebViewActivity starts from an intent carrying the
 * page URL, event name, action listener id and event data, and exposes a JavascriptBridge on its
 * WebView under SpilAndroidBridge. unity collects messages logged under the Unity tag, overlay
 * builds an activity straight from extras, and bridge fetches the page-side object so tests can
 * call it as the page would. Tests follow the daily bonus from request to collect and close, a
 * failed page load, how a reward answer is split, and a page event reaching its listener.
 */
package com.ixdanix.spilsdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bravivel.MainActivity;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.SdkTestBase;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlayTest extends SdkTestBase {
    /**
     * Messages logged under the Unity tag, oldest first.
     */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The page is the backend file named after the event, with empty event data; listenerId may be
     * null.
     */
    private static ActivityController<WebViewActivity> overlay(String eventName, String listenerId) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webViewUrl", backend.getUrl() + "/" + eventName + ".html").putExtra("eventName", eventName)
                .putExtra("actionListener", listenerId).putExtra("eventData", "{}")).setup();
    }

    private static JavascriptBridge bridge(WebViewActivity activity) {
        return (JavascriptBridge) shadowOf(activity.webView).getJavascriptInterface("SpilAndroidBridge");
    }

    @Test
    public void theDailyBonusOpensFromTheAnswerItsCollectPaysIntoTheWalletAndTheSplashScreenIsNotAvailable() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpilSdk sdk = SpilSdk.getInstance(main);
        final PlayerDataUtil playerData = PlayerDataUtil.getInstance(main);
        // Waits for a balance of 200 in currency 1 so that the later 225 shows exactly the 25
        // collected.
        await(() -> playerData.getBalance(1) == 200);

        sdk.requestSplashScreen();
        await(() -> unity().contains("SpilSDK.SplashScreenNotAvailable()"));

        sdk.requestDailyBonus();
        // peek leaves the intent queued until getNextStartedActivity takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The new-task flag is tested by masking the flag bits.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(backend.getUrl() + "/dailybonus.html", intent.getStringExtra("webViewUrl"));
        assertEquals("dailybonus", intent.getStringExtra("eventName"));
        // The listener id in the extras must be registered with the SDK, and the event data must
        // say day 3.
        assertTrue(sdk.actionListenerList.containsKey(intent.getStringExtra("actionListener")));
        assertEquals(3, new JSONObject(intent.getStringExtra("eventData")).getInt("day"));

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        // Building from that intent logs DailyBonusOpen, loads the page with a '#' suffix and
        // hands the bridge the event data unchanged.
        assertTrue(unity().contains("SpilSDK.DailyBonusOpen()"));
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith(backend.getUrl() + "/dailybonus.html#"));
        assertEquals(intent.getStringExtra("eventData"), bridge(activity).getEventData());

        // Collecting raises the balance from 200 to 225 and sends collectDailyBonus to the
        // backend.
        bridge(activity).collect();
        await(() -> playerData.getBalance(1) == 225);
        assertTrue(backend.receivedNames().contains("collectDailyBonus"));

        bridge(activity).closeOverlay();
        assertTrue(activity.isFinishing());
        // The lifecycle is driven to destroy before DailyBonusClosed is looked for.
        controller.pause().stop().destroy();
        assertTrue(unity().contains("SpilSDK.DailyBonusClosed()"));
    }

    /**
     * A request for the daily bonus page where only the main-frame answer varies.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(backend.getUrl() + "/dailybonus.html"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void aPageThatFailsToLoadReportsItsErrorAndFinishes() throws Exception {
        WebViewActivity activity = overlay("dailybonus", null).get();
        WebResourceResponse notFound = new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null);
        // a missing image of a page that loaded is no load error
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpError(activity.webView, request(false), notFound);
        assertFalse(activity.isFinishing());
        assertFalse(unity().get(unity().size() - 1).startsWith("SpilSDK.DailyBonusError("));

        // The same 404 on the main frame is a load error.
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpError(activity.webView, request(true), notFound);

        String message = unity().get(unity().size() - 1);
        assertTrue(message.startsWith("SpilSDK.DailyBonusError("));
        // The error JSON is the text between the first '(' and the closing ')'.
        JSONObject error = new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1));
        assertEquals(2, error.getInt("id"));
        assertEquals("DailyBonusLoadError", error.getString("name"));
        assertEquals("The daily bonus screen could not be loaded", error.getString("message"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardsGoToTheWalletTheInventoryOrTheGame() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // One reward of each type: CURRENCY 1 × 25, ITEM 2 × 1, EXTERNAL 7 × 3.
        SpilSdk.getInstance(activity).processResponseEvent(ResponseEvent.Build("{\"name\":\"collectDailyBonus\",\"type\":\"reward\",\"data\":{\"rewards\":["
                + "{\"type\":\"CURRENCY\",\"id\":1,\"amount\":25},{\"type\":\"ITEM\",\"id\":2,\"amount\":1},{\"type\":\"EXTERNAL\",\"id\":7,\"amount\":3}]}}"), null);

        // Currency goes to the wallet, items into the inventory's items array as id and amount.
        assertEquals(25, PlayerDataUtil.getInstance(activity).getBalance(1));
        assertEquals("[{\"id\":2,\"amount\":1}]", new JSONObject(PlayerDataUtil.getInstance(activity).getInventory()).getJSONArray("items").toString());
        String message = unity().get(unity().size() - 1);
        assertTrue(message.startsWith("SpilSDK.DailyBonusReward("));
        // The reward message's data field is a string holding a JSON array, so it is parsed twice;
        // only the EXTERNAL reward is passed on to the game.
        JSONArray external = new JSONArray(new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1)).getString("data"));
        assertEquals(1, external.length());
        assertEquals("EXTERNAL", external.getJSONObject(0).getString("type"));
        assertEquals(7, external.getJSONObject(0).getInt("id"));
    }

    @Test
    public void anEventFromThePageReachesTheListenerOfItsOverlay() throws Exception {
        WebViewActivity activity = overlay("splashscreen", "page-listener").get();
        final List<ResponseEvent> received = new ArrayList<>();
        // Registered after setup under the id the overlay was given; received::add records each
        // event.
        SpilSdk.getInstance(activity).actionListenerList.put("page-listener", received::add);

        // A page event as the page would send it through the bridge.
        bridge(activity).onEventReceived("{\"name\":\"splashscreen\",\"type\":\"page\",\"action\":\"click\",\"data\":{\"button\":\"shop\"}}");

        // Exactly one event, with name, type, action and data parsed from the JSON.
        assertEquals(1, received.size());
        ResponseEvent event = received.get(0);
        assertEquals("splashscreen", event.getName());
        assertEquals("page", event.getType());
        assertEquals("click", event.getAction());
        assertEquals("shop", event.data.getString("button"));
    }
}
