/*
 * Runs one JUnit test under Robolectric that drives MainActivity and the SDK through a scripted
 * session: launch and storage permission, a wallet update, the daily bonus web page, level events
 * that open rewarded video hosts, push registration and delivery, the rate dialog, a camera
 * permission, an in-app purchase, a spinner, a crash on a game thread, and finally pause and stop.
 * A local SpilBackend server receives the SDK's events, and its URL reaches the SDK through the
 * spil.backend.url system property, which is set before the activity is built. step drains the
 * main looper and echoes each new log line tagged Unity. awaitBackend holds the script until a
 * named event has arrived. The static helpers answer for the system: the billing binding, the
 * purchase screen, intent services and push delivery.
 */
import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bravivel.CoreFunctionalities;
import com.bravivel.MainActivity;
import com.bravivel.PurchasesManager;
import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PlayBillingService;
import com.ixdanix.spilsdk.SdkTestBase;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.web.JavascriptBridge;
import com.ixdanix.spilsdk.web.WebViewActivity;
import com.ixdanix.spilsdk.utils.gcm.GCMRegistrationIntentService;
import com.ixdanix.spilsdk.utils.gcm.GCMUtils;

import backend.SpilBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric launches MainActivity as Android would, and this class plays the game's part,
 * calling the plug-in's entry points as Unity would and printing what reached the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Number of Unity-tagged log items already printed. step moves it forward, so each log line is
     * printed once over the whole run.
     */
    private int shown;

    /**
     * Runs the test class directly through JUnitCore instead of a build tool's runner, prints the
     * trace of each failure, and maps success to exit code 0 and anything else to 1.
     */
    public static void main(String[] args) {
        // Android's own handler for uncaught exceptions, to which ACRA hands each crash on: it ends the app.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.out.println("   Android would now end the app: " + e));
        Result result = new JUnitCore().run(GameExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private void step(String what) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + what);
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (; shown < logs.size(); shown++) {
            System.out.println("   Unity <- " + logs.get(shown).msg);
        }
    }

    /** Lets the SDK's sender and the backend stand-in work until the backend has received the event. */
    private void awaitBackend(SpilBackend backend, String eventName) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, for the event name. If the event never
        // arrives, the loop simply ends and the script goes on.
        for (int i = 0; i < 500 && !backend.receivedNames().contains(eventName); i++) {
            Thread.sleep(10);
        }
        // After arrival, 20 more rounds of a 10 ms sleep and a looper drain give the main thread
        // time to handle the backend's answer, such as an overlay to open or a wallet change,
        // which the following step reads.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls one of PurchasesManager's entry points as Unity does (they are private, reached through JNI). */
    static Object purchases(String entryPoint, Object... args) throws Exception {
        // Matches by name only, so the first declared method named SarbaPurchaseManager_ plus the
        // entry point is invoked, whatever its parameter types. setAccessible lifts the private
        // modifier, and args go to invoke unchanged. For example, purchases("IsEnabled") calls
        // SarbaPurchaseManager_IsEnabled on the singleton with no arguments.
        for (java.lang.reflect.Method method : PurchasesManager.class.getDeclaredMethods()) {
            if (method.getName().equals("SarbaPurchaseManager_" + entryPoint)) {
                method.setAccessible(true);
                return method.invoke(PurchasesManager.GetInstance(), args);
            }
        }
        // Reached only when no declared method carries the prefixed name.
        throw new NoSuchMethodException(entryPoint);
    }

    /** Google Play's part on a phone: its billing service answers the billing intent. */
    static void hostBillingService(android.app.Application app, PlayBillingService billing) {
        // A bindService call with this exact intent (the bind action, limited to the billing
        // package) now resolves to that component, and the billing object is handed back as the
        // bound service. play registers it before PurchasesManager's Init.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IInAppBillingService.BIND_ACTION).setPackage(IInAppBillingService.PACKAGE),
                new ComponentName(IInAppBillingService.PACKAGE, PlayBillingService.class.getName()), billing);
    }

    /** Play's purchase screen, opened by the last purchase flow, answers the activity. */
    static void answerPurchaseScreen(MainActivity activity, PlayBillingService billing) {
        // Takes the most recent startIntentSenderForResult request made by the activity and
        // unwraps the PendingIntent behind it. Without an earlier purchase flow, request is null
        // and this throws.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        PendingIntent screen = ((RoboIntentSender) request.intentSender).getPendingIntent();
        Intent answer = new Intent();
        // billing.purchaseScreen reads the saved purchase intent, fills answer, and returns the
        // result code. Passing the original request code lets the activity match the result to its
        // request.
        activity.onActivityResult(request.requestCode, billing.purchaseScreen(shadowOf(screen).getSavedIntent(), answer), answer);
    }

    /** Android's part: runs the last started intent service of that class. */
    static void runIntentService(android.app.Application app, Class<? extends android.app.IntentService> service) {
        // Consumes the started services queue in order. Entries of other classes are taken and
        // dropped, and the first entry of the given class is created and handled on this thread
        // before returning. If none matches, nothing runs.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) {
                Robolectric.buildIntentService(service, started).create().handleIntent();
                return;
            }
        }
    }

    /** Google Play services' part: delivers a push message to the service that the manifest declares for it. */
    static void deliverPush(android.app.Application app, String message) throws Exception {
        // The intent carries the message under the extra named message, and it is limited to the
        // app's own package so resolveService only finds a service declared in that manifest.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("message", message);
        String service = app.getPackageManager().resolveService(push, 0).serviceInfo.name;
        // Loads the resolved class by name and runs create and then startCommand with flags 0 and
        // start id 1, as the system would for a first start.
        Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), push).create().startCommand(0, 1);
    }

    @Test
    public void play() throws Exception {
        // The server must run and its URL must be published before buildActivity, because the
        // order of these lines puts SDK start-up after them.
        SpilBackend backend = new SpilBackend(SpilBackend.ANSWERS);
        System.setProperty("spil.backend.url", backend.getUrl());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        step("MainActivity created, started and resumed: " + activity.GetApplicationTitle() + " (" + activity.GetApplicationPackageName() + ")");

        SpilSdk sdk = SpilSdk.getInstance(activity);
        // Prints the first permission in the last permission request the activity made.
        step("SDK started; the shared user id waits for the storage permission: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        SdkTestBase.answerPermissions(activity, PackageManager.PERMISSION_GRANTED); // Android's permission screen answers
        awaitBackend(backend, "sessionStart");
        step("storage permission granted; the backend stand-in at " + backend.getUrl() + " received " + backend.receivedNames());
        step("config stored: " + sdk.getConfigAll() + "\n   game data stored: " + sdk.getSpilGameData()
                + "\n   wallet " + sdk.getWallet() + ", private game state " + sdk.getPrivateGameState());

        sdk.addCurrencyToWallet(1, 50, "Show won", "Arena");
        awaitBackend(backend, "updatePlayerData");
        // The last element is the event most recently received, here the updatePlayerData sent for
        // the wallet change.
        java.util.List<org.json.JSONObject> received = backend.received();
        step("50 fish added: wallet " + sdk.getWallet() + "\n   the backend received " + received.get(received.size() - 1));

        sdk.requestSplashScreen();
        awaitBackend(backend, "requestSplashscreen");
        step("requestSplashScreen: the backend has no splash screen to show");
        sdk.requestDailyBonus();
        awaitBackend(backend, "requestDailyBonus");
        // The daily bonus answer started an activity on the application. Its intent carries the
        // page URL, the event name and the WebViewActivity component.
        Intent overlay = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Scanner with the delimiter \A, which matches only at the start of input, returns the
        // whole page in a single next().
        String page = new java.util.Scanner(new java.net.URL(overlay.getStringExtra("webViewUrl")).openStream(), "UTF-8").useDelimiter("\\A").next();
        ActivityController<WebViewActivity> bonus = Robolectric.buildActivity(WebViewActivity.class, overlay).setup();
        // The WebView is reached as the first child of the first child of the content frame. Its
        // JavaScript interface is looked up under the name SpilAndroidBridge.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) bonus.get().findViewById(android.R.id.content)).getChildAt(0);
        JavascriptBridge bridge = (JavascriptBridge) shadowOf((android.webkit.WebView) layout.getChildAt(0)).getJavascriptInterface("SpilAndroidBridge");
        // (?s) lets .* span line breaks, so the whole page is replaced by the text between the
        // title tags.
        step("requestDailyBonus: the backend's answer opens " + overlay.getComponent().getShortClassName() + " (" + overlay.getStringExtra("eventName")
                + ") on " + overlay.getStringExtra("webViewUrl") + ", a page titled " + page.replaceAll("(?s).*<title>(.*)</title>.*", "$1")
                + "\n   the page reads its event data: " + bridge.getEventData());
        // Calls the bridge as the page's script would when Collect is pressed.
        bridge.collect();
        awaitBackend(backend, "collectDailyBonus");
        step("the page's Collect: collectDailyBonus sent, the reward answer lands in the wallet " + sdk.getWallet());
        bridge.closeOverlay();
        // Takes the overlay activity through the rest of its lifecycle, now that the page has
        // asked to close.
        bonus.pause().stop().destroy();
        step("the page closes the daily bonus");
        sdk.DefaultEvents.TrackLevelCompleteEvent("1", 980, 3, 12, false, null, null);
        awaitBackend(backend, "levelComplete");
        // The reward video host is started by MainActivity itself, so it is read from the
        // activity's queue, not the application's.
        Intent adHost = shadowOf(activity).getNextStartedActivity();
        step("level 1 complete: the backend (its advertisementInit answer started DFP, Fyber and Chartboost) answers: show a Fyber rewardVideo; "
                + adHost.getComponent().getShortClassName() + " opens");
        ActivityController<?> fyber = Robolectric.buildActivity(com.ixdanix.spilsdk.ads.fyber.FyberActivity.class, adHost).setup();
        // Moves the main looper clock forward by AdService.LENGTH milliseconds, running every task
        // scheduled within that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(adservices.AdService.LENGTH));
        step("the Fyber stand-in fills the video, plays it to the end and closes; FyberActivity finished: " + fyber.get().isFinishing());
        awaitBackend(backend, "rewardedVideoDidClose");
        // Slices the event names from the first levelComplete to the end, which gives only the
        // events sent since the level ended.
        step("the backend received " + backend.receivedNames().subList(backend.receivedNames().indexOf("levelComplete"), backend.receivedNames().size()));
        sdk.DefaultEvents.TrackLevelFailed("2", 120, 0, 30, false, null, null);
        awaitBackend(backend, "levelFailed");
        // The next activity MainActivity started, this time for the level failure.
        adHost = shadowOf(activity).getNextStartedActivity();
        ActivityController<?> dfp = Robolectric.buildActivity(com.ixdanix.spilsdk.ads.dfp.DFPAdActivity.class, adHost).setup();
        step("level 2 failed: the backend answers with a DFP rewardVideo, which DFP does not fill; DFPAdActivity finished: " + dfp.get().isFinishing());
        sdk.registerDevice("1234567890");
        // The registration intent service is run synchronously, so the token is stored by the time
        // the next line reads it.
        runIntentService(activity.getApplication(), GCMRegistrationIntentService.class);
        step("device registered for push with project id 1234567890: token " + GCMUtils.getGCMID(activity) + " stored");
        deliverPush(activity.getApplication(), "{\"type\":\"notification\",\"data\":{\"uniqueNotificationId\":\"show-7\",\"text\":\"The dolphins are waiting\"}}");
        step("a push message delivered to the app's GCM listener");
        sdk.sendNotificationEvent("notificationOpened", "{\"uniqueNotificationId\":\"show-7\"}", false);
        awaitBackend(backend, "notificationOpened");
        // The last received event is expected to be the notificationOpened just awaited.
        org.json.JSONObject opened = backend.received().get(backend.received().size() - 1);
        step("the game opened it: the backend received " + opened.getString("name") + " with gcmId "
                + opened.getJSONObject("data").getString("gcmId") + " and " + opened.getJSONObject("customData"));

        // Init is called with a name before DetectMuteSwitch runs.
        CoreFunctionalities.CoreFunctionalities_Init("CoreFunctionalities");
        CoreFunctionalities.CoreFunctionalities_DetectMuteSwitch();
        step("DetectMuteSwitch");

        CoreFunctionalities.CoreFunctionalities_ShowRateThisApp("Rate us", "Enjoying the show?", "Yes", "No", "com.ixdanix.MyDolphinShow2New");
        // Drains the looper so the dialog is created and registered with ShadowAlertDialog before
        // its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button started an activity whose data string is printed.
        step("ShowRateThisApp, YES pressed; store opened: " + shadowOf(activity).getNextStartedActivity().getDataString());

        CoreFunctionalities.CoreFunctionalitites_RequestPermission(Manifest.permission.CAMERA, true);
        SdkTestBase.answerPermissions(activity, PackageManager.PERMISSION_GRANTED); // Android's permission screen answers
        step("RequestPermission CAMERA, the user grants it");

        // The billing service is created on the application and hosted before Init runs.
        PlayBillingService billing = new PlayBillingService(activity.getApplication());
        hostBillingService(activity.getApplication(), billing);
        // The catalogue JSON maps keys a, b and c to products with an ID, a Name and a Consumable
        // flag.
        purchases("Init", "Shop", "client-key", "{\"a\":{\"ID\":\"coins_100\",\"Name\":\"Coins\",\"Consumable\":true},"
                + "\"b\":{\"ID\":\"remove_ads\",\"Name\":\"No ads\",\"Consumable\":false},"
                + "\"c\":{\"ID\":\"golden_dolphin\",\"Name\":\"Golden dolphin\",\"Consumable\":false}}");
        step("PurchasesManager Init with coins_100, remove_ads and the unknown golden_dolphin");
        // Concatenation is evaluated left to right, so IsEnabled and IsRegsitered run before
        // PurchaseProduct starts the purchase flow for one coins_100.
        step("IsEnabled " + purchases("IsEnabled") + "; PurchasesManager registered with MainActivity "
                + PurchasesManager.GetInstance().IsRegsitered() + "; PurchaseProduct coins_100 " + purchases("PurchaseProduct", "coins_100", 1));
        // Needs the intent sender request raised by the PurchaseProduct call just made.
        answerPurchaseScreen(activity, billing);
        step("Play's purchase screen answered: not paid");

        unnamed.LoaderView spinner = new unnamed.LoaderView(activity);
        // Added on top of the current content with a fixed 280 by 280 pixel layout. The idle that
        // follows lets any animation posted on attach start.
        activity.addContentView(spinner, new android.view.ViewGroup.LayoutParams(280, 280));
        shadowOf(Looper.getMainLooper()).idle();
        step("LoaderView spinner shown, animating: " + (spinner.getAnimation() != null));

        step("free memory " + MainActivity.HWUtils_getFreeMemory(false) + ", persistent folder " + MainActivity.GetApplicationPersistentDirectory());
        // The exception escapes the thread and goes to the uncaught exception handler chain,
        // ending at the handler set in main, so the JVM keeps running. join waits until that has
        // happened.
        Thread game = new Thread(() -> { throw new IllegalStateException("The dolphin jumped out of the pool"); });
        game.start();
        game.join();
        // ACRA queues its report by starting its sender service. Running that service sends the
        // report on to the backend.
        runIntentService(activity.getApplication(), org.acra.sender.SenderService.class);
        awaitBackend(backend, "crashReport");
        // The report text sits under customData.report in the last received event.
        String report = backend.received().get(backend.received().size() - 1).getJSONObject("customData").getString("report");
        // Prints only the single line that starts at STACK_TRACE=, up to the next line break.
        step("an uncaught exception on a game thread: ACRA's sender service ran, the backend received crashReport with "
                + report.length() + " characters of report, holding " + report.substring(report.indexOf("STACK_TRACE="), report.indexOf("\n", report.indexOf("STACK_TRACE="))));

        // Pausing the activity is what sends sessionStop, so the script waits for that event
        // before reading the last name.
        controller.pause();
        awaitBackend(backend, "sessionStop");
        step("MainActivity paused: the backend's last event is " + backend.receivedNames().get(backend.receivedNames().size() - 1));
        controller.stop().destroy();
        step("MainActivity stopped and destroyed");
        // Stops the server only after every step has been awaited.
        backend.stop();
    }
}
