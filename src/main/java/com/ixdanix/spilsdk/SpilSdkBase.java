/*
 * Abstract core of the SDK singleton: it enriches app events with device, session and user fields,
 * hands them to a DataSenderJob for delivery, and routes each server response back through
 * processResponseEvent under a generated listener id. Activity lifecycle calls drive sessions:
 * onResume leads to reportActivityStart, which emits sessionStart once and starts a 60-second
 * heartbeat. onPause leads to reportActivityStop, which emits sessionStop and stops the heartbeat,
 * then writes the persistence and recent-event lists to SharedPreferences for the constructor to
 * reload. Events tracked before a shared user id exists wait in memory until processQueuedEvents
 * replays them. The nested Builder sets request flags on the static settings and passes callback
 * objects to the SpilSdk singleton.
 */
package com.ixdanix.spilsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.github.airk.trigger.Trigger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.config.ConfigDataCallbacks;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.events.DefaultEvents;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.HeartbeatEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.gamedata.SpilGameDataCallbacks;
import com.ixdanix.spilsdk.models.playerdata.UserProfile;
import com.ixdanix.spilsdk.playerdata.GameStateCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;
import com.ixdanix.spilsdk.pushnotifications.NotificationDataCallbacks;
import com.ixdanix.spilsdk.sender.DataSenderJob;
import com.ixdanix.spilsdk.utils.IAP.IAPUtil;
import com.ixdanix.spilsdk.utils.device.DeviceUtil;
import com.ixdanix.spilsdk.utils.gcm.GCMUtils;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.other.LimitedSizeQueue;
import com.ixdanix.spilsdk.utils.permissions.PermissionBuilder;
import com.ixdanix.spilsdk.utils.session.SessionUtil;
import com.ixdanix.spilsdk.utils.userid.UserIDGenerator;
import com.ixdanix.spilsdk.web.dailybonus.DailyBonusCallbacks;
import com.ixdanix.spilsdk.web.splashscreen.SplashScreenCallbacks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpilSdkBase {
    /**
     * Static, so one environment is shared by every instance; it stays PRODUCTION until
     * setEnvironment changes it.
     */
    private static SpilEnvironment ENVIRONMENT = SpilEnvironment.PRODUCTION;

    /**
     * Static and overwritten by each constructor call; onCreate and onResume cast it to Activity,
     * so it must be an Activity by the time those run.
     */
    public static Context context;
    /**
     * True from reportActivityStart until reportActivityStop; it pairs each sessionStart with one
     * sessionStop and keeps a second resume from starting another heartbeat.
     */
    public static boolean started = false;
    /**
     * Created lazily by whichever of the constructor or Builder runs first; the Builder's disable
     * methods change it directly.
     */
    public static SpilSdkSettings settings;
    /**
     * Set once any permission result for WRITE_EXTERNAL_STORAGE arrives, whatever the grant
     * result.
     */
    public static boolean writeExternalPermissionAsked = false;
    public DefaultEvents DefaultEvents;
    /**
     * Restored from the "spilSDKPersistenceSpilEvents" preference in the constructor and written
     * back in onPause.
     */
    private static ArrayList<Event> persistenceEventDataList;
    /**
     * recentSentEvents holds up to 100 events and is restored from preferences; recentIAPEvents
     * holds up to 50 and is only kept in memory here.
     */
    private static LimitedSizeQueue<Event> recentSentEvents, recentIAPEvents;
    private SharedPreferences sharedPreferences;
    private static boolean isAppRunning;
    /**
     * Bound to the main looper, so heartbeat runnables run on the UI thread.
     */
    private Handler handler;
    private Runnable runnable;
    public EventActionListener globalEventActionListener;
    /**
     * Insertion-ordered, so the trimming in trackEvent removes the oldest listener ids first.
     */
    public LinkedHashMap<String, EventActionListener> actionListenerList = new LinkedHashMap<>();
    private Trigger trigger;
    private Gson gson;
    /**
     * Each entry is a two-element array {Event, EventActionListener}, held while no shared user id
     * exists.
     */
    private List<Object[]> queuedEvents = new ArrayList<>();

    /**
     * The order matters: sharedPreferences and gson must be set before retrieveRecentEvents and
     * retrievePersistenceEvents run, because both read a preference and deserialize it with gson.
     */
    SpilSdkBase(Context context) {
        LoggingUtil.v("Called SpilSdkBase.Constructor(Context context)");
        SpilSdkBase.context = context;
        if (settings == null) {
            settings = new SpilSdkSettings();
        }
        handler = new Handler(Looper.getMainLooper());
        trigger = Trigger.getInstance(context);
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        gson = new Gson();
        DefaultEvents = new DefaultEvents(context);

        recentSentEvents = retrieveRecentEvents();

        persistenceEventDataList = retrievePersistenceEvents();
        recentIAPEvents = new LimitedSizeQueue<>(50);
    }

    /**
     * Mutates the given event in place and returns that same object. It stamps identity, app,
     * device, timezone, session, advertising and external-user fields on every event that
     * trackEvent sends.
     */
    private Event addDefaultParameters(Event event) {
        event.addData("uid", UserIDGenerator.getSharedUID(context));
        event.addData("gcmId", GCMUtils.getGCMID(context));
        event.addData("locale", context.getResources().getConfiguration().locale.getLanguage());

        try {
            // If the package lookup fails, the stack trace is printed and the event goes out
            // without appVersion.
            event.addData("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        event.addData("apiVersion", "2.2.8");
        // Plugin fields are added only when setPluginInformation has stored both a name and a
        // version.
        String pluginName = sharedPreferences.getString("pluginName", null);
        String pluginVersion = sharedPreferences.getString("pluginVersion", null);
        if (pluginName != null && pluginVersion != null) {
            event.addData("pluginName", pluginName);
            event.addData("pluginVersion", pluginVersion);
        }

        event.addData("os", "Android");
        event.addData("osVersion", Build.VERSION.RELEASE);
        event.addData("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        // A package name saved through setPackageName takes precedence over the real one.
        if (sharedPreferences.getString("savedPackageName", null) != null) {
            event.addData("packageName", sharedPreferences.getString("savedPackageName", null));
        } else {
            event.addData("packageName", context.getPackageName());
        }

        // Example: in a zone one hour ahead of UTC during daylight saving time, (3 600 000 + 3 600
        // 000) / 60 000 gives 120, which is sent as the string "120".
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // offset from UTC in minutes, including daylight saving time
        int minutes = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (1000 * 60);
        event.addData("timezoneOffset", minutes + "");
        event.addData("tto", SessionUtil.getTotalTimeOpen(context));
        event.addData("sessionId", SessionUtil.getSessionId(context));
        event.addData("sessionDuration", SessionUtil.getSessionTime());

        // The advertising id is preferred; androidId is sent only when no advertising id is
        // available, so an event carries one or the other.
        String gaID = SpilConfig.getInstance(context).getGoogleAdvertisingId();
        if (gaID != null) {
            event.addData("googleAdvertisingId", gaID);
        } else {
            event.addData("androidId", SpilConfig.getInstance(context).getAndroidId());
        }


        // externalUserId is added only when a profile exists and both provider and userId are
        // non-null; it is a JSON object with exactly those two keys.
        if (PlayerDataUtil.getInstance(context).getUserProfile() != null) {
            String providerString = PlayerDataUtil.getInstance(context).getUserProfile().getProvider();
            String userIdString = PlayerDataUtil.getInstance(context).getUserProfile().getUserID();
            if (providerString != null && userIdString != null) {
                try {
                    JSONObject externalUserId = new JSONObject();
                    externalUserId.put("provider", providerString);
                    externalUserId.put("userId", userIdString);
                    event.addData("externalUserId", externalUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return event;

    }

    /**
     * Static; if the queue's inner list is null, it is first replaced with an empty list so
     * callers can iterate the result.
     */
    public static LimitedSizeQueue<Event> getRecentIAPEvents() {
        if (recentIAPEvents.list != null) {
            return recentIAPEvents;
        } else {
            recentIAPEvents.list = new ArrayList<Event>();
            return recentIAPEvents;
        }
    }

    /**
     * The anonymous TypeToken preserves the generic element type, so Gson builds Event objects
     * rather than maps. An empty list is returned when nothing was saved.
     */
    private ArrayList<Event> retrievePersistenceEvents() {
        String retrievedJson = sharedPreferences.getString("spilSDKPersistenceSpilEvents", null);
        if (retrievedJson != null) {
            return gson.fromJson(retrievedJson, new TypeToken<ArrayList<Event>>() {
            }.getType());
        }
        return new ArrayList<Event>();
    }

    /**
     * Builds a fresh queue with capacity 100 and replaces its list with the saved one, or with an
     * empty list when the key is absent.
     */
    private LimitedSizeQueue<Event> retrieveRecentEvents() {
        LimitedSizeQueue<Event> queue = new LimitedSizeQueue<>(100);
        // restore recent events
        String json = sharedPreferences.getString("spilSDKRecentEventList", null);
        if (json != null) {
            queue.list = gson.fromJson(json, new TypeToken<ArrayList<Event>>() {
            }.getType());
        } else {
            queue.list = new ArrayList<Event>();
        }

        return queue;
    }

    /**
     * Serializes the whole list; apply() commits the write asynchronously, so the call returns
     * before the data reaches disk.
     */
    private synchronized void savePersistenceEvents() {
        sharedPreferences.edit().putString("spilSDKPersistenceSpilEvents", gson.toJson(persistenceEventDataList)).apply();
    }

    /**
     * Serializes through the Gson held by the SpilSdk singleton rather than this instance's own
     * field.
     */
    private synchronized void saveRecentEvents() {
        // save recent events
        sharedPreferences.edit().putString("spilSDKRecentEventList", SpilSdk.getInstance(context).getGson().toJson(recentSentEvents.list)).apply();
    }

    public static void setRecentIAPEvents(LimitedSizeQueue<Event> events) {
        recentIAPEvents = events;
    }

    /**
     * The runnable reposts itself after each beat, so a heartbeat event is tracked every 60
     * seconds, the first one 60 seconds after start, until stopHeartbeatSession removes it. Each
     * beat goes through trackEvent, so it gets the default parameters.
     */
    private void startHeartbeatSession() {
        LoggingUtil.v("Called SpilSdkBase.startHeartbeatSession()");
        runnable = new Runnable() {
            @Override
            public void run() {

                HeartbeatEvent beat = new HeartbeatEvent();
                beat.setName("heartBeat");
                trackEvent(beat, null);
                handler.postDelayed(this, 60000L);
            }
        };
        handler.postDelayed(runnable, 60000L);

    }

    /**
     * Removes only pending posts of the current runnable; it is the counterpart of
     * startHeartbeatSession.
     */
    private void stopHeartbeatSession() {
        LoggingUtil.v("Called SpilSdkBase.stopHeartbeatSession()");
        handler.removeCallbacks(runnable);
    }

    public abstract void addCurrencyToWallet(int currencyId, int amount, String source, String notes);

    public abstract void addItemToInventory(int itemId, int amount, String source, String notes);

    /**
     * Goes through the synchronized getter, so additions and reads lock on the same instance.
     */
    public synchronized void addToPersistenceEventDataList(Event event) {
        getPersistenceEventDataList().add(event);
    }

    /**
     * Delegates to the LimitedSizeQueue, whose add decides how the 100-event capacity is kept.
     */
    public synchronized void addToRecentSentEvents(Event event) {
        getRecentSentEvents().add(event);
    }

    public abstract void advertisementInit();

    public abstract void buyBundle(int bundleId, String section, String method);

    public void clearLog() {
        LoggingUtil.v("Called SpilSdkBase.clearLog()");
        LoggingUtil.clearLog();
    }

    public synchronized void clearPersistenceEventDataList() {
        getPersistenceEventDataList().clear();
    }

    public abstract void disableNotifications();

    public abstract void enableNotifications();

    public abstract String getAllPackages();

    /**
     * Returns the label of the first running process whose name resolves as an installed package;
     * processes that fail the lookup are skipped, and null is returned when none resolve.
     */
    public String getAppName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        PackageManager pm = context.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            try {
                CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                return label.toString();
            } catch (Exception e) {
                // try the next running process
            }
        }
        return null;
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public abstract String getConfigAll();

    public abstract String getConfigValue(String key);

    public SpilEnvironment getEnvironment() {
        return ENVIRONMENT;
    }

    public Gson getGson() {
        return gson;
    }

    public abstract String getInventory();

    public String getLog() {
        LoggingUtil.v("Called SpilSdkBase.getLog()");
        return LoggingUtil.getLog();
    }

    public abstract String getPackage(String key);

    public synchronized ArrayList<Event> getPersistenceEventDataList() {
        return persistenceEventDataList;
    }

    public abstract String getPrivateGameState();

    public abstract String getPromotion(String key);

    public abstract String getPublicGameState();

    public synchronized LimitedSizeQueue<Event> getRecentSentEvents() {
        return recentSentEvents;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public abstract String getSpilGameData();

    public String getSpilUID() {
        LoggingUtil.v("Called SpilSdkBase.getSpilUID()");
        return UserIDGenerator.getSharedUID(context);
    }

    public abstract String getUserId();

    public abstract String getUserProfile();

    public abstract String getUserProvider();

    public abstract String getWallet();

    public void initIAP() {
        IAPUtil.initIAP(context);
    }

    /**
     * Allows only letters, digits, underscore and hyphen, and the star also accepts an empty
     * string. For example, "level_up-2" passes and "level up" fails; a null name throws, which
     * trackEvent's catch absorbs.
     */
    public boolean isAlphaNumeric(String s) {
        String pattern = "^[a-zA-Z0-9_-]*$";
        return s.matches(pattern);
    }

    public boolean isAppRunning() {
        LoggingUtil.v("Called SpilSdkBase.isAppRunning()");
        return isAppRunning;
    }

    /**
     * Returns false when there is no active network, otherwise whether that network is connected
     * or connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void onBackPressed() {
        LoggingUtil.v("Called SpilSdkBase.onBackPressed()");
    }

    /**
     * Registers the context as the permission activity before the requests run, then fetches
     * packages and config, reports app status and starts IAP, in that order.
     */
    public void onCreate() {
        LoggingUtil.v("Called SpilSdkBase.onCreate()");
        PermissionBuilder.getInstance().setActivity((Activity) context);
        requestPackages();
        requestConfig();
        DeviceUtil.reportAppStatus(context);
        initIAP();
    }


    public void onDestroy() {
        LoggingUtil.v("Called SpilSdkBase.onDestroy()");
    }

    /**
     * Stops the session first, so sessionStop is tracked, and then saves both lists so the next
     * constructor call can restore them.
     */
    public void onPause() {
        LoggingUtil.v("Called SpilSdkBase.onPause()");
        reportActivityStop();
        savePersistenceEvents();
        saveRecentEvents();
    }


    /**
     * Forwards the result to PermissionBuilder first; the loop then handles WRITE_EXTERNAL_STORAGE
     * once for each time it appears in the array.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LoggingUtil.v("Called SpilSdkBase.onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)");
        PermissionBuilder.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);

        //Take care of WRITE_EXTERNAL_STORAGE as it is special.
        for (String permission : permissions) {
            if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                writeExternalPermissionAsked = true;
                // Replays any events that were held while no user id existed, before debug mode
                // and Adjust start.
                processQueuedEvents();
                //And enables debug mode
                SpilConfig.getInstance(context).setCheckedForFilePermission(context, true);
                SpilConfig.getInstance(context).setDebugModeEnabled(context);

                //And start Adjust
                SpilSdk.getInstance(context).startAdjust();

            }
        }


    }

    /**
     * Registers the current context as the permission activity again on each resume, then begins
     * the session.
     */
    public void onResume() {
        LoggingUtil.v("Called SpilSdkBase.onResume()");
        PermissionBuilder.getInstance().setActivity((Activity) context);
        reportActivityStart();

    }

    public void onStart() {
        LoggingUtil.v("Called SpilSdkBase.onStart()");
    }

    public void processIAPPurchaseEvent(Event event, String purchaseData) {
        IAPUtil.processIAPPurchaseEvent(context, event, purchaseData);
    }

    /**
     * Replays each stored pair through trackEvent in the order it was queued, then empties the
     * queue.
     */
    public void processQueuedEvents() {
        LoggingUtil.v("Called SpilSdkBase.processQueuedEvents()");
        for (Object[] objects : queuedEvents) {
            trackEvent((Event) objects[0], (EventActionListener) objects[1]);
        }
        queuedEvents.clear();
    }

    public abstract void processResponseEvent(ResponseEvent responseEvent, String actionListenerId);

    public abstract void registerDevice(String registerDeviceData);

    /**
     * Every call restarts session timing and re-requests game data, player data and game state and
     * initializes ads. Only the first call after a stop sends sessionStart and starts the
     * heartbeat.
     */
    public void reportActivityStart() {
        LoggingUtil.v("Called SpilSdkBase.reportActivityStart()");
        isAppRunning = true;
        // Start counting session
        SessionUtil.startSession(context);
        requestGameData();
        requestPlayerData();
        requestGameState();
        advertisementInit();

        if (!started) {
            started = true;

            // start the first session event
            Event sessionEvent = new Event();
            sessionEvent.setName("sessionStart");
            trackEvent(sessionEvent, null);

            startHeartbeatSession();
        }
    }

    /**
     * Does nothing beyond clearing isAppRunning unless a session is active. sessionStop is tracked
     * before SessionUtil.stopSession, so its session fields are stamped while the session is still
     * counting.
     */
    public void reportActivityStop() {
        LoggingUtil.v("Called SpilSdkBase.reportActivityStop()");
        isAppRunning = false;

        if (started) {
            started = false;

            // send the session stop event
            Event sessionEvent = new Event();
            sessionEvent.setName("sessionStop");
            trackEvent(sessionEvent, null);

            // Stop counting session
            SessionUtil.stopSession(context);
            stopHeartbeatSession();
        }
    }

    public abstract void requestAllDangerousPermissions();

    public abstract void requestConfig();

    public abstract void requestDailyBonus();

    public abstract void requestGameData();

    public abstract void requestGameState();

    public abstract void requestOtherUsersGameState(String userID, String provider);

    public abstract void requestPackages();

    public abstract void requestPermission(String permissionName, String permissionId);

    public abstract void requestPlayerData();

    public abstract void requestSplashScreen();

    public abstract void resetInventory();

    public abstract void resetPlayerData();

    public abstract void resetWallet();

    public abstract void sendDataToUnity(String gameObjectName, String gameDataResponse);

    public abstract void sendNotificationEvent(String eventName, String params, boolean silent);

    /**
     * Writes the static field, so the change applies to every instance.
     */
    public void setEnvironment(SpilEnvironment environment) {
        ENVIRONMENT = environment;
    }

    /**
     * Passes null as the uuid; the generator decides what that means.
     */
    public void setManualUUID() {
        UserIDGenerator.manualUUIDGeneration(context, null);
    }

    public void setManualUUID(String uuid) {
        UserIDGenerator.manualUUIDGeneration(context, uuid);
    }

    public void setOnEventReceived(EventActionListener evl) {
        LoggingUtil.v("Called SpilSdkBase.setOnEventReceived(EventActionListener evl)");
        this.globalEventActionListener = evl;
    }

    /**
     * Persisted, and addDefaultParameters then sends this value as packageName on every later
     * event.
     */
    public void setPackageName(String packageName) {
        sharedPreferences.edit().putString("savedPackageName", packageName).apply();
    }

    /**
     * Two separate edits, each applied on its own; addDefaultParameters sends them only when both
     * are present.
     */
    public void setPluginInformation(String pluginName, String pluginVersion) {
        sharedPreferences.edit().putString("pluginName", pluginName).apply();
        sharedPreferences.edit().putString("pluginVersion", pluginVersion).apply();
    }

    public abstract void setPrivateGameState(String state, EventActionListener listener);

    public abstract void setPublicGameState(String state, EventActionListener listener);

    public abstract void setUserId(String providerTag, String userProfile);

    public abstract void showContactZendeskCenter();

    public abstract void showZendeskHelpCenter();

    public abstract void showZendeskWebViewHelpCenter();

    public abstract void subtractCurrencyFromWallet(int currencyId, int amount, String source, String notes);

    public abstract void subtractItemFromInventory(int itemId, int amount, String source, String notes);


    /**
     * Same as trackEvent(event, null): no caller listener is stored for the response.
     */
    public void trackEvent(final Event event) {
        LoggingUtil.v("Called SpilSdkBase.trackEvent(final Event event)");
        trackEvent(event, null);
    }

    /**
     * Synchronized on the instance. Without a shared user id, the event and listener are stored
     * for processQueuedEvents and nothing is sent. Otherwise, a valid name gets default parameters
     * and is handed to a DataSenderJob with the Trigger, while an invalid name is logged and
     * dropped. Exceptions are printed, not rethrown.
     */
    public synchronized void trackEvent(final Event event, final EventActionListener actionListener) {
        LoggingUtil.v("Called SpilSdkBase.trackEvent(final Event event, final EventActionListener actionListener)");

        if (UserIDGenerator.getSharedUID(context) == null) {
            queuedEvents.add(new Object[]{event, actionListener});
        } else {

            try {
                if (isAlphaNumeric(event.getName())) {
                    LoggingUtil.i("Tracking event: " + event.toString());


                    Event preparedEvent = addDefaultParameters(event);
                    DataSenderJob job = new DataSenderJob();
                    job.addJob(context, preparedEvent, trigger, new EventActionListener() {
                        @Override
                        public void onResponse(ResponseEvent responseEvent) {
                            // A new random id is made for each response, the caller's listener
                            // (possibly null) is stored under it, and the id is passed to
                            // processResponseEvent so the subclass can look the listener up.
                            String actionListenerID = UUID.randomUUID().toString();
                            // drop the 50 oldest listeners once more than 100 are stored
                            if (actionListenerList.size() > 100) {
                                // Example: with 101 ids stored, the loop runs 50 times and removes
                                // the 50 oldest keys, leaving 51, and the put below brings the map
                                // to 52.
                                int i = 0;
                                Iterator<String> itr = actionListenerList.keySet().iterator();
                                while (itr.hasNext() && i != 50) {
                                    itr.next();
                                    i++;
                                    itr.remove();
                                }
                            }
                            actionListenerList.put(actionListenerID, actionListener);
                            processResponseEvent(responseEvent, actionListenerID);
                        }
                    });
                } else {
                    LoggingUtil.e("Event name is invalid! Please only use a-z, A-Z, 0-9, -, _ characters for your event name!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the event queued and hands it straight to a DataSenderJob, with no name check, no
     * default parameters and no response wrapping. Heartbeat events are logged and never sent.
     */
    public void trackEventQueued(Event event, EventActionListener actionListener) {
        try {
            if (!(event instanceof HeartbeatEvent)) {
                event.setQueued(true);
                DataSenderJob job = new DataSenderJob();
                job.addJob(context, event, trigger, actionListener);
            } else {
                LoggingUtil.i("Event cancelled: " + event.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void updatePlayerData();

    public abstract void updateUserProfile(UserProfile userProfile);

    /**
     * Collects optional callback objects and, through its disable methods, switches off startup
     * requests on the shared static settings.
     */
    public static class Builder {
        private Context context;
        private NotificationDataCallbacks notificationDataCallbacks;
        private GameStateCallbacks gameStateCallbacks;
        private SpilGameDataCallbacks spilGameDataCallbacks;
        private PlayerDataCallbacks playerDataCallbacks;
        private ConfigDataCallbacks configDataCallbacks;
        private SplashScreenCallbacks splashScreenCallbacks;
        private DailyBonusCallbacks dailyBonusCallbacks;
        private AdCallbacks adCallbacks;

        /**
         * Creates the shared settings if no constructor has done so yet, so the disable methods
         * below always have an object to modify.
         */
        public Builder(Context context) {
            this.context = context;
            if (settings == null) {
                settings = new SpilSdkSettings();
            }
        }

        /**
         * Passes each callback that was set to the SpilSdk singleton; unset callbacks leave
         * whatever the singleton already holds.
         */
        public void build() {
            if (adCallbacks != null) {
                SpilSdk.getInstance(context).setNativeAdCallbacks(adCallbacks);
            }
            if (spilGameDataCallbacks != null) {
                SpilSdk.getInstance(context).setGameDataCallbacks(spilGameDataCallbacks);
            }

            if (playerDataCallbacks != null) {
                SpilSdk.getInstance(context).setPlayerDataCallbacks(playerDataCallbacks);
            }

            if (notificationDataCallbacks != null) {
                SpilSdk.getInstance(context).setNotificationDataCallbacks(notificationDataCallbacks);
            }

            if (configDataCallbacks != null) {
                SpilSdk.getInstance(context).setConfigDataCallbacks(configDataCallbacks);
            }

            if (gameStateCallbacks != null) {
                SpilSdk.getInstance(context).setGameStateCallbacks(gameStateCallbacks);
            }

            if (splashScreenCallbacks != null) {
                SpilSdk.getInstance(context).setSplashScreenCallbacks(splashScreenCallbacks);
            }
            if (dailyBonusCallbacks != null) {
                SpilSdk.getInstance(context).setDailyBonusCallbacks(dailyBonusCallbacks);
            }

        }


        /**
         * Takes effect on the static settings immediately, not when build runs, and stays set for
         * any later instance.
         */
        public Builder disableAdvertisementInit() {
            settings.setAdvertisementInitRequest(false);
            return this;
        }

        public Builder disableConfigRequest() {
            settings.setConfigRequest(false);
            return this;
        }

        public Builder disableGameDataRequest() {
            settings.setGameDataRequest(false);
            return this;
        }

        public Builder disableGameStateRequest() {
            settings.setGameStateRequest(false);
            return this;
        }

        public Builder disablePackagesRequest() {
            settings.setPackagesRequest(false);
            return this;
        }

        public Builder disablePlayerDataRequest() {
            settings.setPlayerDataRequest(false);
            return this;
        }

        /**
         * Only the last listener given is kept; it is applied when build runs.
         */
        public Builder withAdCallbacks(AdCallbacks listener) {
            this.adCallbacks = listener;
            return this;
        }

        public Builder withConfigDataListener(ConfigDataCallbacks listener) {
            this.configDataCallbacks = listener;
            return this;
        }

        public Builder withDailyBonusListener(DailyBonusCallbacks listener) {
            this.dailyBonusCallbacks = listener;
            return this;
        }

        public Builder withGameDataListener(SpilGameDataCallbacks listener) {
            this.spilGameDataCallbacks = listener;
            return this;
        }

        public Builder withGameStateListener(GameStateCallbacks listener) {
            this.gameStateCallbacks = listener;
            return this;
        }

        public Builder withNotificationDataListener(NotificationDataCallbacks listener) {
            this.notificationDataCallbacks = listener;
            return this;
        }

        public Builder withPlayerDataListener(PlayerDataCallbacks listener) {
            this.playerDataCallbacks = listener;
            return this;
        }

        public Builder withSplashScreenListener(SplashScreenCallbacks listener) {
            this.splashScreenCallbacks = listener;
            return this;
        }
    }
}
