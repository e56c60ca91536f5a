/*
 * Serves as the application's single entry point to the SDK. Requests become named events passed
 * to trackEvent. processResponseEvent routes each answer by its class, or else by its lowercased
 * type, writes the payload to shared preferences under spilSdk* keys, notifies the matching
 * callbacks, and then notifies the per-request and global listeners. Getters read those stored
 * strings back; for config they fall back to the bundled defaults. Wallet and inventory changes
 * are applied locally through PlayerDataUtil first and then reported by sendPlayerData. Lifecycle
 * calls also drive Adjust around the base class's own handling.
 */
package com.ixdanix.spilsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.config.ConfigDataCallbacks;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.AdvertisementResponseEvent;
import com.ixdanix.spilsdk.events.response.ConfigResponseEvent;
import com.ixdanix.spilsdk.events.response.GameObjectsResponseEvent;
import com.ixdanix.spilsdk.events.response.GameStateResponseEvent;
import com.ixdanix.spilsdk.events.response.NotificationResponseEvent;
import com.ixdanix.spilsdk.events.response.PackageResponseEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.gamedata.SpilGameDataCallbacks;
import com.ixdanix.spilsdk.models.ads.chartboost.ChartBoostObject;
import com.ixdanix.spilsdk.models.ads.dfp.DFPObject;
import com.ixdanix.spilsdk.models.ads.fyber.FyberObject;
import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;
import com.ixdanix.spilsdk.models.gamedata.shop.Promotion;
import com.ixdanix.spilsdk.models.playerdata.UserProfile;
import com.ixdanix.spilsdk.models.reward.Reward;
import com.ixdanix.spilsdk.playerdata.GameStateCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;
import com.ixdanix.spilsdk.pushnotifications.NotificationDataCallbacks;
import com.ixdanix.spilsdk.utils.gcm.RegisterDevice;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.permissions.PermissionBuilder;
import com.ixdanix.spilsdk.utils.userid.UserIDGenerator;
import com.ixdanix.spilsdk.web.WebUtil;
import com.ixdanix.spilsdk.web.WebViewActivity;
import com.ixdanix.spilsdk.web.dailybonus.DailyBonusCallbacks;
import com.ixdanix.spilsdk.web.splashscreen.SplashScreenCallbacks;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.HelpDesk;

/**
 * The SDK: one instance per application. Requests go to the backend as events; the answers come
 * back through processResponseEvent, which stores their data for the getters and tells the
 * callbacks and listeners. Wallet and inventory live on the device and each change is sent as an
 * updatePlayerData event.
 */
public class SpilSdk extends SpilSdkBase {
    /**
     * Replaced by getInstance whenever a caller's application context differs from the stored one.
     */
    private static SpilSdk instance;

    /**
     * Each callback field starts with a default instance, so answers can be dispatched before the
     * game installs its own through the setters below.
     */
    private AdCallbacks nativeAdCallbacks = new AdCallbacks();
    private SpilGameDataCallbacks gameDataCallbacks = new SpilGameDataCallbacks();
    private PlayerDataCallbacks playerDataCallbacks = new PlayerDataCallbacks();
    private NotificationDataCallbacks notificationDataCallbacks = new NotificationDataCallbacks();
    private ConfigDataCallbacks configDataCallbacks = new ConfigDataCallbacks();
    private GameStateCallbacks gameStateCallbacks = new GameStateCallbacks();
    private SplashScreenCallbacks splashScreenCallbacks = new SplashScreenCallbacks();
    private DailyBonusCallbacks dailyBonusCallbacks = new DailyBonusCallbacks();

    /**
     * Package-private, so games obtain the object through getInstance.
     */
    SpilSdk(Context context) {
        super(context);
    }

    /**
     * The context stays the Activity: an application context never replaces it, and another
     * Activity does only once the current one is destroyed.
     */
    public static synchronized SpilSdk getInstance(Context context) {
        // A new instance is created on the first call, or when the caller belongs to a different
        // application context. Otherwise the existing instance, with its callbacks, is kept.
        if (instance == null || context.getApplicationContext() != SpilSdkBase.context.getApplicationContext()) {
            instance = new SpilSdk(context);
        } else if (context instanceof Activity && (!(SpilSdkBase.context instanceof Activity) || ((Activity) SpilSdkBase.context).isDestroyed())) {
            // Only the shared context is swapped, to this Activity; callbacks and listeners set on
            // the instance survive.
            SpilSdkBase.context = context;
        }
        return instance;
    }

    // ---- answers from the backend

    @Override
    public void processResponseEvent(ResponseEvent responseEvent, String actionListenerId) {
        // A null answer is dropped before any listener is told.
        if (responseEvent == null) {
            return;
        }
        LoggingUtil.d("Response: " + responseEvent.toJSONString(false));
        // Null becomes "" and case and surrounding spaces are removed, so checks such as
        // equals("playerdata") match "PlayerData " and never meet a null.
        String type = responseEvent.getType() == null ? "" : responseEvent.getType().toLowerCase().trim();
        String action = responseEvent.getAction() == null ? "" : responseEvent.getAction().toLowerCase().trim();
        // A missing payload becomes an empty object, so the opt lookups below return their
        // defaults instead of throwing.
        JSONObject data = responseEvent.data == null ? new JSONObject() : responseEvent.data;

        // Typed answers are matched by class first. Only answers of none of these classes reach
        // the type-string checks.
        if (responseEvent instanceof ConfigResponseEvent) {
            store("spilSdkConfig", ((ConfigResponseEvent) responseEvent).getConfigJSON());
            configDataCallbacks.configDataUpdated();
        } else if (responseEvent instanceof PackageResponseEvent) {
            store("spilSdkPackages", ((PackageResponseEvent) responseEvent).getPackageJSON());
        } else if (responseEvent instanceof NotificationResponseEvent) {
            // Notifications count as enabled until disableNotifications stores false.
            if (getSharedPreferences().getBoolean("notificationsEnabled", true)) {
                notificationDataCallbacks.notificationReceived(data.toString());
            }
        } else if (responseEvent instanceof GameObjectsResponseEvent) {
            GameObjectsResponseEvent gameData = (GameObjectsResponseEvent) responseEvent;
            // Collections held in maps are stored as their values, so the saved JSON holds arrays;
            // buyBundle reads these back with Bundle[] and Promotion[]. An absent collection is
            // stored as an empty list, and LinkedHashMap keeps the keys in this order.
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("currencies", gameData.getCurrencies() == null ? new ArrayList<>() : gameData.getCurrencies().values());
            all.put("items", gameData.getItems() == null ? new ArrayList<>() : gameData.getItems().values());
            all.put("bundles", gameData.getBundles() == null ? new ArrayList<>() : gameData.getBundles().values());
            all.put("shop", gameData.getShop() == null ? new ArrayList<>() : gameData.getShop());
            all.put("promotions", gameData.getPromotions() == null ? new ArrayList<>() : gameData.getPromotions().values());
            store("spilSdkGameData", getGson().toJson(all));
            gameDataCallbacks.gameDataAvailable();
        } else if (responseEvent instanceof GameStateResponseEvent) {
            // Other users' states go straight to the callback and are never stored.
            if (action.equals("otherusers")) {
                gameStateCallbacks.otherUsersGameStateLoaded(data.optString("provider"), data.optJSONObject("data"));
            } else {
                JSONArray gameStates = data.optJSONArray("gameStates");
                // The null test inside the loop condition skips answers that carry no gameStates
                // array.
                for (int i = 0; gameStates != null && i < gameStates.length(); i++) {
                    JSONObject gameState = gameStates.optJSONObject(i);
                    String access = gameState.optString("access");
                    // Any access other than "private", including a missing one, which optString
                    // returns as "", is stored as the public state.
                    store(access.equals("private") ? "spilSdkPrivateGameState" : "spilSdkPublicGameState", gameState.optString("data"));
                    gameStateCallbacks.gameStateUpdated(access);
                }
            }
        } else if (responseEvent instanceof AdvertisementResponseEvent) {
            processAdvertisement((AdvertisementResponseEvent) responseEvent, action);
        } else if (type.equals("playerdata")) {
            PlayerDataUtil.getInstance(context).setPlayerData(data);
            playerDataCallbacks.playerDataAvailable();
        } else if (type.equals("overlay")) {
            showOverlay(responseEvent.getName(), data, actionListenerId);
        } else if (type.equals("reward")) {
            // Rewards come as a string under "rewards". A missing key falls back to "[]", so the
            // reward handler gets an empty list.
            WebUtil.processRewardResponse(context, getGson().<ArrayList<Reward>>fromJson(data.optString("rewards", "[]"), new TypeToken<ArrayList<Reward>>() {}.getType()));
        }

        // Listeners run after the data has been stored, so getters called from them already see
        // it. The per-request listener is found by id; the global one sees every non-null answer.
        EventActionListener listener = actionListenerId == null ? null : actionListenerList.get(actionListenerId);
        if (listener != null) {
            listener.onResponse(responseEvent);
        }
        if (globalEventActionListener != null) {
            globalEventActionListener.onResponse(responseEvent);
        }
    }

    /**
     * An overlay answer is named after its overlay (splashscreen or dailybonus): its page opens in
     * WebViewActivity, or, with no page to show, the game is told that the overlay is not available.
     */
    private void showOverlay(String name, JSONObject data, String actionListenerId) {
        // The name is normalized like the type, so "SplashScreen" still matches below.
        String eventName = name == null ? "" : name.toLowerCase().trim();
        String url = data.optString("url");
        // optString gives "" for a missing url, which leads to the not-available callbacks. Other
        // names without a url are dropped without notice.
        if (!url.isEmpty()) {
            // The listener id and raw data travel as extras, so the web page's result can be tied
            // back to this request. NEW_TASK allows starting from a non-Activity context.
            context.startActivity(new Intent(context, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("webViewUrl", url).putExtra("eventName", eventName)
                    .putExtra("actionListener", actionListenerId).putExtra("eventData", data.toString()));
        } else if (eventName.equals("splashscreen")) {
            splashScreenCallbacks.splashScreenNotAvailable();
        } else if (eventName.equals("dailybonus")) {
            dailyBonusCallbacks.dailyBonusNotAvailable();
        }
    }

    /** init starts each network that the answer names; show asks that network for the ad type and shows it. */
    private void processAdvertisement(AdvertisementResponseEvent ad, String action) {
        DFPObject dfp = ad.getDfpObject();
        FyberObject fyber = ad.getFyberObject();
        ChartBoostObject chartBoost = ad.getChartBoostObject();
        // Each network present in the answer is handled independently, so one answer can start or
        // show ads on several networks. Actions other than init and show are ignored.
        if (action.equals("init")) {
            if (dfp != null) {
                DFPUtil.getInstance().start(dfp.getAdUnitId(), dfp.getCustomTargeting());
            }
            if (fyber != null) {
                FyberUtil.getInstance().start(fyber.getAppId(), fyber.getToken(), fyber.getCustomTargeting());
            }
            if (chartBoost != null) {
                ChartBoostUtil.getInstance().start(chartBoost.getAppId(), chartBoost.getAppSignature());
            }
        } else if (action.equals("show")) {
            if (dfp != null) {
                DFPUtil.getInstance().requestAd(context, dfp.getAdType());
            }
            if (fyber != null) {
                FyberUtil.getInstance().requestAd(context, fyber.getAdType());
            }
            if (chartBoost != null) {
                ChartBoostUtil.getInstance().requestAd(context, chartBoost.getAdType(), chartBoost.isParentalGate());
            }
        }
    }

    // ---- requests

    @Override
    public void requestConfig() {
        // Sent only when the settings allow it. The splash screen and daily bonus requests below
        // have no such switch.
        if (settings.isConfigRequest()) {
            request("requestConfig");
        }
    }

    @Override
    public void requestPackages() {
        if (settings.isPackagesRequest()) {
            request("requestPackages");
        }
    }

    @Override
    public void requestGameData() {
        if (settings.isGameDataRequest()) {
            request("requestGameData");
        }
    }

    @Override
    public void requestPlayerData() {
        if (settings.isPlayerDataRequest()) {
            request("requestPlayerData");
        }
    }

    @Override
    public void requestGameState() {
        if (settings.isGameStateRequest()) {
            request("requestGameState");
        }
    }

    @Override
    public void advertisementInit() {
        if (settings.isAdvertisementInitRequest()) {
            request("advertisementInit");
        }
    }

    @Override
    public void requestSplashScreen() {
        request("requestSplashscreen");
    }

    @Override
    public void requestDailyBonus() {
        request("requestDailyBonus");
    }

    /**
     * @param userID one user id, or a JSON array of them
     */
    @Override
    public void requestOtherUsersGameState(String userID, String provider) {
        try {
            Event event = named("requestOtherUsersGameState");
            event.addCustomData("provider", provider);
            // A value starting with "[" is parsed as a JSON array; anything else becomes a single
            // id, so "42" becomes ["42"]. A malformed array throws, and the event is then not
            // sent.
            event.addCustomData("userIds", userID.trim().startsWith("[") ? new JSONArray(userID) : new JSONArray().put(userID));
            trackEvent(event, null);
        } catch (JSONException e) {
            LoggingUtil.e("Invalid user ids: " + userID);
        }
    }

    /**
     * No listener is attached, so the answer reaches only the callbacks and the global listener.
     */
    private void request(String name) {
        trackEvent(named(name), null);
    }

    private static Event named(String name) {
        Event event = new Event();
        event.setName(name);
        return event;
    }

    // ---- config, packages, game data

    @Override
    public String getConfigAll() {
        String config = getSharedPreferences().getString("spilSdkConfig", null);
        // Until the backend's config has been stored, the bundled defaults are returned whole.
        return config == null ? defaultConfig() : config;
    }

    /**
     * A key missing from the backend's config is read from the bundled defaultGameConfig.json;
     * missing from both, the value is "".
     */
    @Override
    public String getConfigValue(String key) {
        // json turns a missing or unparsable stored config into an empty object, so opt returns
        // null and the defaults are tried next.
        Object value = json(getSharedPreferences().getString("spilSdkConfig", null)).opt(key);
        if (value == null) {
            value = json(defaultConfig()).opt(key);
        }
        // Nested objects and arrays come back as their JSON text, and numbers as their decimal
        // form.
        return value == null ? "" : value.toString();
    }

    private String defaultConfig() {
        try (InputStream in = context.getAssets().open("defaultGameConfig.json")) {
            // The \A delimiter makes next() return the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            LoggingUtil.e("Missing 'defaultGameConfig.json' in the assets");
            // An empty object lets callers keep parsing the result as JSON when the asset is
            // missing.
            return "{}";
        }
    }

    @Override
    public String getAllPackages() {
        // Packages default to "{}", so before any packages answer this returns null rather than an
        // empty array.
        JSONArray packages = json(getSharedPreferences().getString("spilSdkPackages", "{}")).optJSONArray("packages");
        return packages == null ? null : packages.toString();
    }

    @Override
    public String getPackage(String key) {
        return findPackage("packages", key);
    }

    @Override
    public String getPromotion(String key) {
        return findPackage("promotions", key);
    }

    /**
     * Linear search of the named array. It returns the first entry whose packageId matches, or
     * null when there is no match or the array is absent.
     */
    private String findPackage(String list, String packageId) {
        JSONArray entries = json(getSharedPreferences().getString("spilSdkPackages", "{}")).optJSONArray(list);
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && packageId.equals(entry.optString("packageId"))) {
                return entry.toString();
            }
        }
        return null;
    }

    @Override
    public String getSpilGameData() {
        // Holds the JSON built in processResponseEvent, or null before any game data has arrived.
        return getSharedPreferences().getString("spilSdkGameData", null);
    }

    // ---- player data: wallet and inventory

    @Override
    public String getWallet() {
        return PlayerDataUtil.getInstance(context).getWallet();
    }

    @Override
    public String getInventory() {
        return PlayerDataUtil.getInstance(context).getInventory();
    }

    @Override
    public void addCurrencyToWallet(int currencyId, int amount, String source, String notes) {
        changeWallet(currencyId, amount, source, notes);
    }

    @Override
    public void subtractCurrencyFromWallet(int currencyId, int amount, String source, String notes) {
        // Subtraction is the same update with a negated amount: subtracting 5 passes -5.
        changeWallet(currencyId, -amount, source, notes);
    }

    @Override
    public void addItemToInventory(int itemId, int amount, String source, String notes) {
        changeInventory(itemId, amount, source, notes);
    }

    @Override
    public void subtractItemFromInventory(int itemId, int amount, String source, String notes) {
        changeInventory(itemId, -amount, source, notes);
    }

    private void changeWallet(int currencyId, int delta, String reason, String location) {
        // A null result is treated as an insufficient balance and only logged. Only accepted
        // changes are reported.
        JSONObject changed = PlayerDataUtil.getInstance(context).updateWallet(currencyId, delta);
        if (changed == null) {
            LoggingUtil.e("Not enough of currency " + currencyId + " in the wallet");
        } else {
            // Only the changed entry is sent, as a one-element array, with no inventory side.
            sendPlayerData(new JSONArray().put(changed), null, reason, location);
        }
    }

    private void changeInventory(int itemId, int delta, String reason, String location) {
        // Mirrors changeWallet for items; a null result means the change was not applied.
        JSONObject changed = PlayerDataUtil.getInstance(context).updateInventory(itemId, delta);
        if (changed == null) {
            LoggingUtil.e("Not enough of item " + itemId + " in the inventory");
        } else {
            sendPlayerData(null, new JSONArray().put(changed), reason, location);
        }
    }

    /**
     * Pays the bundle's price (its promotion's, if it has one) from the wallet and puts its items
     * in the inventory. Nothing changes when the wallet can't pay.
     */
    @Override
    public void buyBundle(int bundleId, String section, String method) {
        JsonObject gameData = new JsonParser().parse(getSharedPreferences().getString("spilSdkGameData", "{}")).getAsJsonObject();
        Bundle bundle = null;
        // Bundles are parsed from the stored game data. The loop does not stop at a match, so with
        // duplicate ids the last bundle wins.
        for (Bundle b : gameData.has("bundles") ? getGson().fromJson(gameData.get("bundles"), Bundle[].class) : new Bundle[0]) {
            if (b.getId() == bundleId) {
                bundle = b;
            }
        }
        if (bundle == null) {
            LoggingUtil.e("Unknown bundle " + bundleId);
            return;
        }
        List<Bundle.BundlePrice> prices = bundle.getPrices();
        // A promotion for this bundle replaces the list price; with several promotions, the last
        // one wins.
        for (Promotion promotion : gameData.has("promotions") ? getGson().fromJson(gameData.get("promotions"), Promotion[].class) : new Promotion[0]) {
            if (promotion.getBundleId() == bundleId) {
                prices = promotion.getPrices();
            }
        }
        PlayerDataUtil playerData = PlayerDataUtil.getInstance(context);
        // Every price is checked before anything is deducted, so a shortfall in any currency
        // leaves wallet and inventory untouched. For example, prices of 100 coins and 5 gems
        // against balances of 120 coins and 3 gems fail on gems with no change.
        for (Bundle.BundlePrice price : prices) {
            if (playerData.getBalance(price.getCurrencyId()) < price.getValue()) {
                LoggingUtil.e("Not enough of currency " + price.getCurrencyId() + " to buy bundle " + bundleId);
                return;
            }
        }
        JSONArray wallet = new JSONArray();
        JSONArray inventory = new JSONArray();
        for (Bundle.BundlePrice price : prices) {
            // The deducted currencies and granted items are collected, then reported together in a
            // single event.
            wallet.put(playerData.updateWallet(price.getCurrencyId(), -price.getValue()));
        }
        for (Bundle.BundleItem item : bundle.getItems()) {
            inventory.put(playerData.updateInventory(item.getId(), item.getAmount()));
        }
        // The purchase method is reported as the reason, and the shop section as the location.
        sendPlayerData(wallet, inventory, method, section);
    }

    @Override
    public void resetWallet() {
        // The reset returns the whole reset currency list, which is sent with the reason "reset".
        sendPlayerData(PlayerDataUtil.getInstance(context).resetWallet(), null, "reset", null);
    }

    @Override
    public void resetInventory() {
        sendPlayerData(null, PlayerDataUtil.getInstance(context).resetInventory(), "reset", null);
    }

    /** Resets the wallet, the inventory and both game states. */
    @Override
    public void resetPlayerData() {
        // Both game states are removed locally only; no updateGameState event tells the backend.
        getSharedPreferences().edit().remove("spilSdkPrivateGameState").remove("spilSdkPublicGameState").apply();
        PlayerDataUtil playerData = PlayerDataUtil.getInstance(context);
        sendPlayerData(playerData.resetWallet(), playerData.resetInventory(), "reset", null);
    }

    /** Sends the whole wallet and inventory. */
    @Override
    public void updatePlayerData() {
        PlayerDataUtil playerData = PlayerDataUtil.getInstance(context);
        // A missing or unparsable wallet or inventory gives a null array, and sendPlayerData then
        // omits that side.
        sendPlayerData(json(playerData.getWallet()).optJSONArray("currencies"), json(playerData.getInventory()).optJSONArray("items"), "updatePlayerData", null);
    }

    private void sendPlayerData(JSONArray wallet, JSONArray inventory, String reason, String location) {
        // Tracking runs first. The callback then gets
        // {"wallet":{"currencies":[...]},"inventory":{"items":[...]}}, leaving out any null side.
        DefaultEvents.TrackWalletInventoryEvent(wallet == null ? null : wallet.toString(), inventory == null ? null : inventory.toString(), reason, location, null);
        try {
            JSONObject updated = new JSONObject();
            if (wallet != null) {
                updated.put("wallet", new JSONObject().put("currencies", wallet));
            }
            if (inventory != null) {
                updated.put("inventory", new JSONObject().put("items", inventory));
            }
            // This fires even when both sides are null, in which case the data is "{}".
            playerDataCallbacks.playerDataUpdated(reason, updated.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- game state

    @Override
    public String getPrivateGameState() {
        return getSharedPreferences().getString("spilSdkPrivateGameState", null);
    }

    @Override
    public String getPublicGameState() {
        return getSharedPreferences().getString("spilSdkPublicGameState", null);
    }

    @Override
    public void setPrivateGameState(String state, EventActionListener listener) {
        setGameState("private", state, listener);
    }

    @Override
    public void setPublicGameState(String state, EventActionListener listener) {
        setGameState("public", state, listener);
    }

    private void setGameState(String access, String state, EventActionListener listener) {
        // The state is stored before the event is sent, so the getters return it at once.
        store(access.equals("private") ? "spilSdkPrivateGameState" : "spilSdkPublicGameState", state);
        try {
            Event event = named("updateGameState");
            // The payload has the same gameStates shape that the answer handler reads back.
            event.addCustomData("gameStates", new JSONArray().put(new JSONObject().put("access", access).put("data", state)));
            trackEvent(event, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- user

    /**
     * @param userProfile the player's user id at the provider
     */
    @Override
    public void setUserId(String providerTag, String userProfile) {
        // Replaces the whole profile with one that holds only the provider and the id.
        PlayerDataUtil.getInstance(context).setUserProfile(new UserProfile(providerTag, userProfile));
    }

    @Override
    public void updateUserProfile(UserProfile userProfile) {
        PlayerDataUtil.getInstance(context).setUserProfile(userProfile);
    }

    @Override
    public String getUserId() {
        UserProfile profile = PlayerDataUtil.getInstance(context).getUserProfile();
        // Null until a profile has been set; the same holds for the two getters below.
        return profile == null ? null : profile.getUserID();
    }

    @Override
    public String getUserProvider() {
        UserProfile profile = PlayerDataUtil.getInstance(context).getUserProfile();
        return profile == null ? null : profile.getProvider();
    }

    @Override
    public String getUserProfile() {
        UserProfile profile = PlayerDataUtil.getInstance(context).getUserProfile();
        // The full profile, serialized with Gson.
        return profile == null ? null : getGson().toJson(profile);
    }

    // ---- notifications

    /** Stores the project id (GCMRegistrationIntentService falls back on it) and registers. */
    @Override
    public void registerDevice(String registerDeviceData) {
        // Stored before registering, so the raw registration data can be read back later under
        // projectID.
        getSharedPreferences().edit().putString("projectID", registerDeviceData).apply();
        RegisterDevice.register(context, registerDeviceData);
    }

    @Override
    public void enableNotifications() {
        getSharedPreferences().edit().putBoolean("notificationsEnabled", true).apply();
    }

    @Override
    public void disableNotifications() {
        getSharedPreferences().edit().putBoolean("notificationsEnabled", false).apply();
    }

    /**
     * @param params the notification's data, holding its uniqueNotificationId
     * @param silent the notification did not open the app
     */
    @Override
    public void sendNotificationEvent(String eventName, String params, boolean silent) {
        Event event = named(eventName);
        // Null or non-JSON params give a null id. didLaunchApp is added only to notificationOpened
        // events and is true when the notification was not silent.
        event.addCustomData("uniqueNotificationId", json(params).optString("uniqueNotificationId", null));
        if (eventName.equals("notificationOpened")) {
            event.addCustomData("didLaunchApp", !silent);
        }
        trackEvent(event, null);
    }

    // ---- permissions

    /**
     * @param permissionId why the game needs it, shown if the player denies it
     */
    @Override
    public void requestPermission(String permissionName, String permissionId) {
        // A single-permission request; the id goes along so a denial can show why the permission
        // is needed.
        PermissionBuilder.getInstance().requestPermissions(new String[]{permissionName}, permissionId);
    }

    /** Asks for every dangerous permission that the manifest declares and that is not granted. */
    @Override
    public void requestAllDangerousPermissions() {
        List<String> dangerous = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                try {
                    // Only the base level is compared, because protectionLevel also carries flag
                    // bits. A dangerous permission with extra flags therefore still matches.
                    if ((pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                        dangerous.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A permission the system does not know is skipped with a warning, and the
                    // scan continues.
                    LoggingUtil.w("Unknown permission " + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This still runs if the package lookup failed, then with an empty array, and it passes no
        // reason id.
        PermissionBuilder.getInstance().requestPermissions(dangerous.toArray(new String[0]), null);
    }

    // ---- help desk

    @Override
    public void showZendeskHelpCenter() {
        helpDesk().showHelpCenter();
    }

    @Override
    public void showZendeskWebViewHelpCenter() {
        helpDesk().showWebHelpCenter();
    }

    @Override
    public void showContactZendeskCenter() {
        helpDesk().showContactUs();
    }

    private HelpDesk helpDesk() {
        // A new HelpDesk is built on each call from the current config values.
        SpilConfig config = SpilConfig.getInstance(context);
        return new HelpDesk(config.getZendeskSubdomain(), config.getZendeskAppId(), config.getZendeskOauthClientId());
    }

    // ---- the rest

    @Override
    public void sendDataToUnity(String gameObjectName, String gameDataResponse) {
        try {
            UnityPlayer.UnitySendMessage(gameObjectName, "OnResponseReceived", gameDataResponse);
        } catch (NoClassDefFoundError e) {
            LoggingUtil.v("Could not reach Unity");
        }
    }

    /**
     * Tracks an event whose data comes as JSON, keeping each value's type. Purchase events (those
     * naming a skuId) go through the IAP handling, which adds the price.
     */
    public void trackSpecialEvent(String name, JSONObject data) {
        Event event = named(name);
        // Values are copied with their JSON type. Integer and Long keep their width, other numbers
        // become double, and strings and JSONObject.NULL go through String.valueOf, so NULL
        // becomes "null".
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = data.opt(key);
            if (value instanceof Integer) {
                event.addCustomData(key, (Integer) value);
            } else if (value instanceof Long) {
                event.addCustomData(key, (Long) value);
            } else if (value instanceof Number) {
                event.addCustomData(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                event.addCustomData(key, (Boolean) value);
            } else if (value instanceof JSONObject) {
                event.addCustomData(key, (JSONObject) value);
            } else if (value instanceof JSONArray) {
                event.addCustomData(key, (JSONArray) value);
            } else {
                event.addCustomData(key, String.valueOf(value));
            }
        }
        // Events naming a skuId go to processIAPPurchaseEvent instead of being tracked here.
        if (data.has("skuId")) {
            processIAPPurchaseEvent(event, data.optString("skuId"));
        } else {
            trackEvent(event, null);
        }
    }

    /** Starts Adjust with the app token of the config. */
    public void startAdjust() {
        // Always uses Adjust's production environment, with the token taken from SpilConfig.
        Adjust.onCreate(new AdjustConfig(context, SpilConfig.getInstance(context).getAdjustAppToken(), AdjustConfig.ENVIRONMENT_PRODUCTION));
        Adjust.onResume();
    }

    /** A start that asks no storage question (the user id is already there) starts Adjust, as the answer would. */
    @Override
    public void onCreate() {
        super.onCreate();
        // With no shared user id stored yet, Adjust is not started here; startAdjust stays public
        // for a later call.
        if (UserIDGenerator.getSharedUID(context) != null) {
            startAdjust();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust resumes after the base class has resumed.
        Adjust.onResume();
    }

    @Override
    public void onPause() {
        // Adjust pauses before the base class pauses, the reverse of the order in onResume.
        Adjust.onPause();
        super.onPause();
    }

    public SplashScreenCallbacks getSplashScreenCallbacks() {
        return splashScreenCallbacks;
    }

    /**
     * Setters swap the object that later answers go to; answers already dispatched are unaffected.
     */
    public void setSplashScreenCallbacks(SplashScreenCallbacks callbacks) {
        splashScreenCallbacks = callbacks;
    }

    public DailyBonusCallbacks getDailyBonusCallbacks() {
        return dailyBonusCallbacks;
    }

    public void setDailyBonusCallbacks(DailyBonusCallbacks callbacks) {
        dailyBonusCallbacks = callbacks;
    }

    public AdCallbacks getNativeAdCallbacks() {
        return nativeAdCallbacks;
    }

    public void setNativeAdCallbacks(AdCallbacks callbacks) {
        nativeAdCallbacks = callbacks;
    }

    public void setGameDataCallbacks(SpilGameDataCallbacks callbacks) {
        gameDataCallbacks = callbacks;
    }

    public void setPlayerDataCallbacks(PlayerDataCallbacks callbacks) {
        playerDataCallbacks = callbacks;
    }

    public void setNotificationDataCallbacks(NotificationDataCallbacks callbacks) {
        notificationDataCallbacks = callbacks;
    }

    public void setConfigDataCallbacks(ConfigDataCallbacks callbacks) {
        configDataCallbacks = callbacks;
    }

    public void setGameStateCallbacks(GameStateCallbacks callbacks) {
        gameStateCallbacks = callbacks;
    }

    private void store(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
