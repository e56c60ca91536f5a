/*
 * A thin facade that turns game actions into analytics events and hands them to SpilSdk. Most
 * methods build an Event using a fixed name constant, attach custom data and call trackEvent with
 * the caller's listener. The three IAP methods instead build a plain JSONObject and use
 * trackSpecialEvent, which takes no listener. Optional values are sent only when they are
 * non-null, non-zero or true, so payloads carry only what the caller supplied. The only state is
 * the Context, which is used to fetch SpilSdk on every call.
 */
package com.ixdanix.spilsdk.events;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultEvents {
    /**
     * These strings are the event names actually sent. They do not always match the constant
     * names; WalletInventoryEvent, for example, sends "updatePlayerData".
     */
    private static final String MilestoneEvent = "milestoneAchieved";
    private static final String LevelStartEvent = "levelStart";
    private static final String LevelCompleteEvent = "levelComplete";
    private static final String TutorialCompleteEvent = "tutorialComplete";
    private static final String TutorialSkippedEvent = "tutorialSkipped";
    private static final String WalletInventoryEvent = "updatePlayerData";
    private static final String IAPPurchasedEvent = "iapPurchased";
    private static final String IAPFailedEvent = "iapFailed";
    private static final String IAPRestoredEvent = "iapRestored";
    private static final String RegisterEvent = "register";
    private static final String InviteEvent = "invite";
    private static final String LevelFailed = "levelFailed";
    private static final String Equip = "equip";
    private static final String Upgrade = "upgrade";
    private static final String EndlessModeStart = "endlessModeStart";
    private static final String EndlessModeEnd = "endlessModeEnd";
    private static final String ShareEvent = "share";
    private static final String LevelUp = "levelUp";
    private static final String LevelCreate = "levelCreate";
    private static final String LevelRate = "levelRate";
    private static final String LevelDownload = "levelDownload";

    /**
     * This field is public and mutable, and each tracking call uses whatever Context it holds at
     * the moment of the call.
     */
    public Context context;

    public DefaultEvents(Context context) {
        this.context = context;
    }

    public void TrackEndlessModeEnd(int distance, EventActionListener callback) {
        LoggingUtil.v("Called TrackEndlessModeEnd()");
        Event event = new Event();
        event.setName(EndlessModeEnd);
        // The distance is added even when it is 0, unlike the zero-filtered fields in the level
        // methods.
        event.addCustomData("distance", distance);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackEndlessModeStart(EventActionListener callback) {
        LoggingUtil.v("Called TrackEndlessModeStart()");
        Event event = new Event();
        event.setName(EndlessModeStart);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackEquip(@NonNull String equippedItem, @NonNull String equippedTo, EventActionListener callback) {
        LoggingUtil.v("Called TrackEquip(String equippedItem, String equippedTo)");
        Event event = new Event();
        event.setName(Equip);
        event.addCustomData("equippedItem", equippedItem);
        event.addCustomData("equippedTo", equippedTo);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackIAPFailedEvent(@NonNull String skuId, @NonNull String error) {
        LoggingUtil.v("Called TrackIAPFailedEvent(String skuId, String error)");
        // If building the payload throws, the stack trace is printed and the event is not sent.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("skuId", skuId);
            jsonData.put("error", error);

            SpilSdk.getInstance(context).trackSpecialEvent(IAPFailedEvent, jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TrackIAPPurchasedEvent(@NonNull String skuId, @NonNull String transactionId) {
        LoggingUtil.v("Called TrackIAPPurchasedEvent(String skuId, String transactionId, String purchaseDate)");
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("skuId", skuId);
            jsonData.put("transactionId", transactionId);

            // The purchase date is the device's current local time when this method runs,
            // formatted with milliseconds and a time-zone offset, not a time taken from the store.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());

            String purchaseDate = simpleDateFormat.format(new Date());
            jsonData.put("purchaseDate", purchaseDate);

            SpilSdk.getInstance(context).trackSpecialEvent(IAPPurchasedEvent, jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike TrackIAPPurchasedEvent, this method passes the caller's original purchase date
     * through as given, with no formatting.
     */
    public void TrackIAPRestoredEvent(@NonNull String skuId, @NonNull String originalTransactionId, @NonNull String originalPurchaseDate) {
        LoggingUtil.v("Called TrackIAPRestoredEvent(String skuId, String originalTransactionId, String originalPurchaseDate)");
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("skuId", skuId);
            jsonData.put("originalTransactionId", originalTransactionId);
            jsonData.put("originalPurchaseDate", originalPurchaseDate);

            SpilSdk.getInstance(context).trackSpecialEvent(IAPRestoredEvent, jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TrackInviteEvent(String platform, EventActionListener callback) {
        LoggingUtil.v("Called TrackInviteEvent(String platform)");
        Event event = new Event();
        event.setName(InviteEvent);
        event.addCustomData("platform", platform);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelCompleteEvent(String level, double score, int stars, int turns, boolean isCustom, String creatorId, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelCompleteEvent(String level, String score, String stars, String turns)");
        Event event = new Event();
        event.setName(LevelCompleteEvent);
        event.addCustomData("level", level);

        // Zero counts as "not provided". For score 120.5, stars 0 and turns 7, only score and
        // turns are added, so a genuine score of 0 is left out as well.
        if (score != 0)
            event.addCustomData("score", score);
        if (stars != 0)
            event.addCustomData("stars", stars);
        if (turns != 0)
            event.addCustomData("turns", turns);
        // customCreated is written only when it is true; false is never sent.
        if (isCustom)
            event.addCustomData("customCreated", true);
        if (creatorId != null) {
            event.addCustomData("creatorId", creatorId);
        }
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelCreate(@NonNull String levelId, @NonNull String creatorId, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelCreate(String levelId, String creatorId)");

        Event event = new Event();
        event.setName(LevelCreate);
        event.addCustomData("levelId", levelId);
        event.addCustomData("creatorId", creatorId);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelDownload(@NonNull String levelId, @NonNull String creatorId, double rating, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelDownload(String levelId, String creatorId, int rating)");

        Event event = new Event();
        event.setName(LevelDownload);
        event.addCustomData("levelId", levelId);
        event.addCustomData("creatorId", creatorId);
        // The rating is always added, including 0, with no zero filtering.
        event.addCustomData("rating", rating);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelFailed(String level, double score, int stars, int turns, boolean isCustom, String creatorId, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelFailed(String level, String score, String turns)");
        Event event = new Event();
        event.setName(LevelFailed);
        event.addCustomData("level", level);

        // The same filtering as TrackLevelCompleteEvent: a zero score, stars or turns value is
        // omitted, customCreated is sent only when true and creatorId only when it is non-null.
        if (score != 0)
            event.addCustomData("score", score);
        if (stars != 0)
            event.addCustomData("stars", stars);
        if (turns != 0)
            event.addCustomData("turns", turns);
        if (isCustom)
            event.addCustomData("customCreated", true);
        if (creatorId != null)
            event.addCustomData("creatorId", creatorId);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelRate(@NonNull String levelId, @NonNull String creatorId, double rating, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelRate(String levelId, String creatorId, int rating)");

        Event event = new Event();
        event.setName(LevelRate);
        event.addCustomData("levelId", levelId);
        event.addCustomData("creatorId", creatorId);
        // As in TrackLevelDownload, the rating is sent even when it is 0.
        event.addCustomData("rating", rating);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelStartEvent(@NonNull String level, boolean isCustom, String creatorId, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelStartEvent(String level)");
        Event event = new Event();
        event.setName(LevelStartEvent);
        event.addCustomData("level", level);

        // Start events carry no score data, only the level and the optional custom-level markers.
        if (isCustom)
            event.addCustomData("customCreated", true);
        if (creatorId != null)
            event.addCustomData("creatorId", creatorId);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackLevelUp(@NonNull String level, @NonNull String objectId, String skillId, EventActionListener callback) {
        LoggingUtil.v("Called TrackLevelUp(String level, String objectId, String skillId)");
        Event event = new Event();
        event.setName(LevelUp);
        event.addCustomData("level", level);
        event.addCustomData("objectId", objectId);

        // skillId is optional, while level and objectId are always sent.
        if (skillId != null)
            event.addCustomData("skillId", skillId);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackMilestoneEvent(@NonNull String name, EventActionListener callback) {
        LoggingUtil.v("Called TrackMilestoneEvent(String name)");
        Event event = new Event();
        event.setName(MilestoneEvent);
        // The milestone's own name goes into the custom data, while the event name itself stays
        // "milestoneAchieved".
        event.addCustomData("name", name);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    /**
     * Register, invite and share events all send the same single "platform" field, which is added
     * even when it is null.
     */
    public void TrackRegisterEvent(String platform, EventActionListener callback) {
        LoggingUtil.v("Called TrackRegisterEvent(String platform)");
        Event event = new Event();
        event.setName(RegisterEvent);
        event.addCustomData("platform", platform);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackShareEvent(String platform, EventActionListener callback) {
        LoggingUtil.v("Called TrackShareEvent(String platform)");
        Event event = new Event();
        event.setName(ShareEvent);
        event.addCustomData("platform", platform);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    /**
     * Both tutorial events carry no custom data, only their name.
     */
    public void TrackTutorialCompleteEvent(EventActionListener callback) {
        LoggingUtil.v("Called TrackTutorialCompleteEvent()");
        Event event = new Event();
        event.setName(TutorialCompleteEvent);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackTutorialSkippedEvent(EventActionListener callback) {
        LoggingUtil.v("Called TrackTutorialSkippedEvent()");
        Event event = new Event();
        event.setName(TutorialSkippedEvent);
        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackUpgrade(@NonNull String upgradeId, @NonNull String level, String reason, int iteration, EventActionListener callback) {
        LoggingUtil.v("Called TrackUpgrade(String upgradeId, String level, String reason, int iteration)");

        Event event = new Event();
        event.setName(Upgrade);
        event.addCustomData("upgradeId", upgradeId);
        event.addCustomData("level", level);

        // reason is sent only when non-null, and iteration only when non-zero.
        if (reason != null)
            event.addCustomData("reason", reason);
        if (iteration != 0)
            event.addCustomData("iteration", iteration);

        SpilSdk.getInstance(context).trackEvent(event, callback);
    }

    public void TrackWalletInventoryEvent(String walletSerialized, String inventorySerialized, @NonNull String reason, @NonNull String location, EventActionListener callback) {
        LoggingUtil.v("Called TrackWalletInventoryEvent(String currencyList, String itemsList, String reason, String location)");
        try {
            Event event = new Event();
            event.setName(WalletInventoryEvent);

            // Each serialized string must be a JSON array. Invalid text throws a JSONException,
            // which drops the whole event without calling the listener.
            if (walletSerialized != null) {
                JSONObject walletObject = new JSONObject();
                walletObject.put("currencies", new JSONArray(walletSerialized));
                // Each list is wrapped with an offset of 0. For example, a null wallet and an
                // inventory of "[]" add only an inventory object holding an empty items array and
                // offset 0.
                walletObject.put("offset", 0);

                event.addCustomData("wallet", walletObject);
            }

            if (inventorySerialized != null) {
                JSONObject inventoryObject = new JSONObject();
                inventoryObject.put("items", new JSONArray(inventorySerialized));
                inventoryObject.put("offset", 0);

                event.addCustomData("inventory", inventoryObject);
            }

            event.addCustomData("reason", reason);
            event.addCustomData("location", location);
            // trackingOnly is always set to true on this event, next to the required reason and
            // location.
            event.addCustomData("trackingOnly", true);

            SpilSdk.getInstance(context).trackEvent(event, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
