/*
 * Tests SpilSdk end to end against the shared backend: events, sessions, server answers and their
 * callbacks, stored player data, config fallbacks, builder switches, billing prices, permission
 * requests and external calls. Most tests call start() to launch MainActivity, which starts the
 * SDK, then act on the SDK and wait with awaitSent until the backend records the resulting event.
 * Tests that must change state before launch (stored preferences, builder options, billing
 * binding, the storage flag) do so before start(). Events are told apart by the SDK's user id
 * because one backend serves the whole class.
 */
package com.ixdanix.spilsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.adjust.sdk.Adjust;
import com.bravivel.AskForPermissionClass;
import com.bravivel.MainActivity;
import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PlayBillingService;
import com.ixdanix.spilsdk.config.ConfigDataCallbacks;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.GameStateResponseEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.gamedata.SpilGameDataCallbacks;
import com.ixdanix.spilsdk.playerdata.GameStateCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataCallbacks;
import com.ixdanix.spilsdk.utils.device.DeviceUtil;
import com.ixdanix.spilsdk.utils.permissions.PermissionBuilder;
import com.ixdanix.spilsdk.utils.session.SessionUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpilSdkTest extends SdkTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SpilSdk sdk;

    @After
    public void tearDown() {
        // Null when a test threw before start().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = SpilSdk.getInstance(activity);
    }

    /** The events the backend received from this test's app (told apart by the user id). */
    private List<JSONObject> sent() {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject event : backend.received()) {
            // optJSONObject gives null for an event without data, so each event the backend holds
            // is expected to carry a data object.
            if (event.optJSONObject("data").optString("uid").equals(sdk.getSpilUID())) {
                mine.add(event);
            }
        }
        return mine;
    }

    private List<String> sentNames(String... only) {
        List<String> names = new ArrayList<>();
        for (JSONObject event : sent()) {
            // With no names given every event is kept; otherwise only the listed names, in the
            // order sent.
            if (only.length == 0 || Arrays.asList(only).contains(event.optString("name"))) {
                names.add(event.optString("name"));
            }
        }
        return names;
    }

    /** Waits for the count-th event of that name and returns it. */
    private JSONObject awaitSent(final String name, final int count) throws Exception {
        // Waits on the count, then filters again. count starts at 1, so count 1 returns the first
        // such event.
        await(() -> sentNames(name).size() >= count);
        List<JSONObject> named = new ArrayList<>();
        for (JSONObject event : sent()) {
            if (event.optString("name").equals(name)) {
                named.add(event);
            }
        }
        return named.get(count - 1);
    }

    private static Event event(String name) {
        Event event = new Event();
        event.setName(name);
        return event;
    }

    @Test
    public void sessionStartAndStopPairWithAHeartbeatEveryMinute() throws Exception {
        start();
        sdk.onResume();
        // Advancing 60 seconds of looper time brings the first heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitSent("heartBeat", 1);
        controller.pause();
        // Two minutes pass while paused, yet the duration checked below is 60. That is the time
        // from start to pause only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        JSONObject stop = awaitSent("sessionStop", 1);
        // Resuming after the stop opens a new session, hence the second sessionStart.
        controller.resume();
        awaitSent("sessionStart", 2);
        assertEquals(Arrays.asList("sessionStart", "heartBeat", "sessionStop", "sessionStart"), sentNames("sessionStart", "heartBeat", "sessionStop"));
        assertEquals("60", stop.getJSONObject("data").getString("sessionDuration"));
    }

    @Test
    public void eventsWaitForTheUserIdAndCarryTheDefaultParameters() throws Exception {
        // Leaves the storage question open, so events are held until answerPermissions below.
        SpilSdkBase.writeExternalPermissionAsked = false;
        start();
        sdk.setUserId("facebook", "fb-7");
        // The dotted name is never expected at the backend; levelStart is held, not dropped.
        sdk.trackEvent(event("bad.name"), null);
        sdk.trackEvent(event("levelStart"), null);
        // A short real wait, after which no event from this app has arrived.
        Thread.sleep(200);
        assertEquals(0, sent().size());

        // A denial still releases the held events.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        JSONObject data = awaitSent("levelStart", 1).getJSONObject("data");
        assertEquals(sdk.getSpilUID(), data.getString("uid"));
        assertEquals("com.ixdanix.MyDolphinShow2New", data.getString("packageName"));
        assertEquals("1.0", data.getString("appVersion"));
        assertEquals(SessionUtil.getSessionId(activity), data.getString("sessionId"));
        // The provider and id given to setUserId come back as the externalUserId object.
        assertEquals("{\"provider\":\"facebook\",\"userId\":\"fb-7\"}", data.getJSONObject("externalUserId").toString());
        assertTrue(sentNames().containsAll(Arrays.asList("requestPackages", "requestConfig", "sessionStart")));
        assertFalse(sentNames().contains("bad.name"));
    }

    @Test
    public void anEventThatCannotBeSentIsKeptAndSentAgain() throws Exception {
        start();
        awaitSent("sessionStart", 1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sdk.trackEvent(event("tutorialComplete"), null);
        assertEquals("tutorialComplete", sdk.getPersistenceEventDataList().get(0).getName());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connectivity broadcast flushes the kept event, which the backend sees with queued
        // true, and the persisted list empties.
        assertTrue(awaitSent("tutorialComplete", 1).getBoolean("queued"));
        assertTrue(sdk.getPersistenceEventDataList().isEmpty());

        // online, but the backend can't be reached: kept until an event gets through again
        System.setProperty("spil.backend.url", "http://127.0.0.1:1");
        sdk.trackEvent(event("tutorialSkipped"), null);
        await(() -> !sdk.getPersistenceEventDataList().isEmpty());
        System.setProperty("spil.backend.url", backend.getUrl());
        // With the URL restored, the next event that goes through brings the kept tutorialSkipped
        // along.
        sdk.trackEvent(event("share"), null);
        awaitSent("tutorialSkipped", 1);
    }

    @Test
    public void eachAnswerIsStoredAndReachesItsCallbacksAndListeners() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The builder is applied to the application before start(), so its listeners are in place
        // when the launch's automatic requests are answered.
        new SpilSdkBase.Builder(RuntimeEnvironment.getApplication())
                .withConfigDataListener(new ConfigDataCallbacks() {
                    @Override public void configDataUpdated() { calls.add("config"); }
                })
                .withGameDataListener(new SpilGameDataCallbacks() {
                    @Override public void gameDataAvailable() { calls.add("gameData"); }
                })
                .withPlayerDataListener(new PlayerDataCallbacks() {
                    @Override public void playerDataAvailable() { calls.add("playerData"); }
                })
                .withGameStateListener(new GameStateCallbacks() {
                    @Override public void gameStateUpdated(String access) { calls.add("gameState " + access); }
                    @Override public void otherUsersGameStateLoaded(String provider, JSONObject data) { calls.add("others " + provider + " " + data); }
                })
                .build();
        final List<ResponseEvent> all = new ArrayList<>();
        SpilSdk.getInstance(RuntimeEnvironment.getApplication()).setOnEventReceived(all::add);
        start();
        // Waits for five callback calls (config, game data, player data, and game state once per
        // access level) and six answers.
        await(() -> calls.size() == 5 && all.size() == 6);
        assertTrue(calls.containsAll(Arrays.asList("config", "gameData", "playerData", "gameState private", "gameState public")));
        assertEquals(6, all.size()); // and the advertisementInit answer

        // The values below come from those answers, now read back from what the SDK stored.
        assertEquals("12", sdk.getConfigValue("levelCount"));
        assertTrue(new JSONObject(sdk.getConfigAll()).has("showTitle"));
        assertEquals("Show kit", new JSONObject(sdk.getSpilGameData()).getJSONArray("bundles").getJSONObject(0).getString("name"));
        assertEquals(200, new JSONObject(sdk.getWallet()).getJSONArray("currencies").getJSONObject(0).getInt("currentBalance"));
        assertEquals("{\"level\":3}", sdk.getPrivateGameState());
        assertEquals("{\"trophies\":2}", sdk.getPublicGameState());
        assertEquals(1, new JSONArray(sdk.getAllPackages()).length());
        assertEquals("50%", new JSONObject(sdk.getPromotion("fish_pack")).getString("discount"));
        // An unknown package id gives null, not an error.
        assertNull(sdk.getPackage("no_such_pack"));

        final List<ResponseEvent> mine = new ArrayList<>();
        // A listener passed to trackEvent receives the answer to that event, here a
        // GameStateResponseEvent.
        sdk.trackEvent(event("requestGameState"), mine::add);
        await(() -> mine.size() == 1);
        assertTrue(mine.get(0) instanceof GameStateResponseEvent);

        // An otherUsers game-state answer reaches otherUsersGameStateLoaded with the provider and
        // the inner data, even under an id that matches no sent event.
        sdk.processResponseEvent(ResponseEvent.Build("{\"type\":\"gameState\",\"action\":\"otherUsers\",\"data\":{\"provider\":\"facebook\",\"data\":{\"fb-2\":{}}}}"), "unknown id");
        assertEquals("others facebook {\"fb-2\":{}}", calls.get(calls.size() - 1));
        sdk.processResponseEvent(ResponseEvent.Build("no json"), null);
        assertEquals(8, all.size());
    }

    @Test
    public void aLaterLaunchStartsAdjustWithNoStorageQuestion() throws Exception {
        SpilSdkBase.writeExternalPermissionAsked = false; // a new process: the first launch's user id and config are stored
        Application app = RuntimeEnvironment.getApplication();
        // Stores a user id and an Adjust app token as a first launch would have left them.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("spilUID", "uid-1")
                .putString("spilSdkConfig", "{\"androidSdkConfig\":{\"adjustAppToken\":\"abcdefghijkl\"}}").apply();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install, as Adjust checks
        start();
        // No permission request is made at launch.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Adjust.isEnabled());
        // Keeps Adjust from sending anything to its own servers.
        Adjust.setOfflineMode(true); // nothing for Adjust's own servers
    }

    @Test
    public void configValuesFallBackOnTheBundledDefaults() throws Exception {
        start();
        // Without a stored config, lookups fall back to the bundled defaults: a present key gives
        // its JSON text, an unknown key an empty string.
        sdk.getSharedPreferences().edit().remove("spilSdkConfig").apply();
        assertTrue(new JSONObject(sdk.getConfigValue("androidSdkConfig")).has("adjustAppToken"));
        assertEquals("", sdk.getConfigValue("noSuchKey"));
        // A config answer replaces levelCount, while keys it lacks, such as those in
        // androidSdkConfig, still come from the defaults.
        sdk.processResponseEvent(ResponseEvent.Build("{\"type\":\"config\",\"data\":{\"levelCount\":3}}"), null);
        assertEquals("3", sdk.getConfigValue("levelCount"));
        assertTrue(new JSONObject(sdk.getConfigValue("androidSdkConfig")).has("zendeskAppId"));
    }

    @Test
    public void walletAndInventoryChangesAreSentAsPlayerData() throws Exception {
        start();
        // Waits until the launch's answers have filled in game data and the balance of 200, which
        // the arithmetic below starts from.
        await(() -> sdk.getSpilGameData() != null && sdk.getWallet().contains("200"));
        sdk.subtractCurrencyFromWallet(1, 30, "Ticket", "Arena");
        JSONObject custom = awaitSent("updatePlayerData", 1).getJSONObject("customData");
        // 200 minus 30 leaves 170, with delta -30.
        assertEquals("{\"id\":1,\"currentBalance\":170,\"delta\":-30}", custom.getJSONObject("wallet").getJSONArray("currencies").get(0).toString());
        assertEquals("Ticket", custom.getString("reason"));
        assertEquals("Arena", custom.getString("location"));

        // The second update holds only item 2's change, 0 plus 3, and no wallet, so the
        // subtraction marked 'Too much' isn't sent.
        sdk.subtractCurrencyFromWallet(2, 6, "Too much", null);
        sdk.addItemToInventory(2, 3, "Found", null);
        custom = awaitSent("updatePlayerData", 2).getJSONObject("customData");
        assertEquals("{\"id\":2,\"amount\":3,\"delta\":3}", custom.getJSONObject("inventory").getJSONArray("items").get(0).toString());
        assertFalse(custom.has("wallet"));

        // Bundle 1 costs 50 of currency 1 and changes two items; item 2 goes from 3 to 4.
        sdk.buyBundle(1, "Toys", "shop");
        custom = awaitSent("updatePlayerData", 3).getJSONObject("customData");
        assertEquals(-50, custom.getJSONObject("wallet").getJSONArray("currencies").getJSONObject(0).getInt("delta"));
        assertEquals(2, custom.getJSONObject("inventory").getJSONArray("items").length());
        assertEquals(4, new JSONObject(sdk.getInventory()).getJSONArray("items").getJSONObject(1).getInt("amount"));

        sdk.resetWallet();
        sdk.resetInventory();
        // Each reset sends one update, the fourth and fifth. Every item goes to 0 with the
        // negative of its old amount as delta, so item 2 from 4 gives -4.
        custom = awaitSent("updatePlayerData", 5).getJSONObject("customData");
        assertEquals("[{\"id\":1,\"amount\":0,\"delta\":-2},{\"id\":2,\"amount\":0,\"delta\":-4}]", custom.getJSONObject("inventory").getJSONArray("items").toString());
        assertEquals("{\"currencies\":[{\"id\":1,\"currentBalance\":0},{\"id\":2,\"currentBalance\":0}],\"offset\":0}", sdk.getWallet());
        assertEquals(5, sentNames("updatePlayerData").size());

        // Game state changes are sent as updateGameState, not updatePlayerData, and name their
        // access level.
        sdk.setPrivateGameState("{\"level\":4}", null);
        assertEquals("private", awaitSent("updateGameState", 1).getJSONObject("customData").getJSONArray("gameStates").getJSONObject(0).getString("access"));
        assertEquals("{\"level\":4}", sdk.getPrivateGameState());
    }

    @Test
    public void theBuilderSwitchesStopTheAutomaticRequests() throws Exception {
        // The switches take effect without build().
        new SpilSdkBase.Builder(RuntimeEnvironment.getApplication()).disableAdvertisementInit().disableConfigRequest()
                .disableGameDataRequest().disableGameStateRequest().disablePackagesRequest().disablePlayerDataRequest();
        start();
        awaitSent("sessionStart", 1);
        // With the automatic requests switched off, only install and sessionStart remain.
        assertEquals(Arrays.asList("install", "sessionStart"), sentNames());
    }

    @Test
    public void installThenNormalStartThenUpdate() throws Exception {
        start();
        // The first report gives install. After the version code is raised to 2, the second report
        // gives update.
        DeviceUtil.reportAppStatus(activity);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        DeviceUtil.reportAppStatus(activity);
        awaitSent("update", 1);
        assertEquals(Arrays.asList("install", "update"), sentNames("install", "update"));
    }

    @Test
    public void specialEventsKeepTheirValueTypes() throws Exception {
        start();
        // Integers, a double, a value beyond int range, a boolean, a string, an object and an
        // array all come back unchanged.
        sdk.trackSpecialEvent("showEnded", new JSONObject("{\"jumps\":3,\"score\":2.5,\"big\":5000000000,\"won\":true,\"name\":\"Flipper\",\"prize\":{\"id\":1},\"tricks\":[1,2]}"));
        assertEquals("{\"jumps\":3,\"score\":2.5,\"big\":5000000000,\"won\":true,\"name\":\"Flipper\",\"prize\":{\"id\":1},\"tricks\":[1,2]}",
                awaitSent("showEnded", 1).getJSONObject("customData").toString());
        // a level event's creator goes under the key that every level event uses
        sdk.DefaultEvents.TrackLevelStartEvent("7", true, "maker-1", null);
        assertEquals("maker-1", awaitSent("levelStart", 1).getJSONObject("customData").getString("creatorId"));
    }

    @Test
    public void purchaseEventsGetTheirPriceFromBilling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the billing intent to a local billing service before launch so the SDK can connect
        // as it starts. The idle below lets the connection callback run.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(IInAppBillingService.BIND_ACTION).setPackage(IInAppBillingService.PACKAGE),
                new ComponentName(IInAppBillingService.PACKAGE, "PlayBillingService"), new PlayBillingService(app));
        start();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.DefaultEvents.TrackIAPPurchasedEvent("coins_100", "order-1");
        JSONObject custom = awaitSent("iapPurchased", 1).getJSONObject("customData");
        assertEquals("order-1", custom.getString("transactionId"));
        // Price and currency come from the billing service's details for coins_100, not from the
        // call's arguments.
        assertEquals("0.99", custom.getString("localPrice"));
        assertEquals("USD", custom.getString("localCurrency"));
    }

    @Test
    public void permissionRationaleFollowsOnlyItsOwnDenials() {
        start();
        String[] camera = {Manifest.permission.CAMERA};
        // A request under another code, whose denial must not raise the SDK's rationale dialog.
        ActivityCompat.requestPermissions(activity, camera, AskForPermissionClass.MY_PERMISSIONS_REQUEST_CODE); // another requester's
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowAlertDialog.getLatestDialog());
        sdk.requestPermission(Manifest.permission.CAMERA, "To film the show");
        assertEquals(PermissionBuilder.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denial of the SDK's own request shows the dialog with the given rationale.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("To film the show", shadowOf(dialog).getMessage().toString());

        // Declares storage as dangerous to the package manager, so requestAllDangerousPermissions
        // asks for exactly that one permission.
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(activity.getPackageManager()).addPermissionInfo(storage);
        sdk.requestAllDangerousPermissions();
        assertEquals(Arrays.asList(storage.name), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void helpDeskAndUnityGetTheirCalls() {
        start();
        sdk.showContactZendeskCenter();
        // With no help-desk settings, each quoted value in the log line is empty.
        assertEquals("contact form of '' for app '' (client '')", ShadowLog.getLogsForTag("HelpDesk").get(0).msg);
        sdk.sendDataToUnity("Shop", "{\"open\":true}");
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        // The last line under that tag shows the call built from the object name and the JSON.
        assertEquals("Shop.OnResponseReceived({\"open\":true})", unity.get(unity.size() - 1).msg);
    }
}
