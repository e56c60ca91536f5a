/*
 * Tests device registration for push messages, the handling of incoming pushes, and the forwarding
 * of crash reports to the backend that SdkTestBase starts. Each test launches MainActivity and
 * takes the SpilSdk instance for it. Services the system would start are run by hand through
 * Robolectric, so a test first calls the SDK and then the helper that plays the system's side.
 * Results are read back from the backend by event name and by the app's user id.
 */
package com.ixdanix.spilsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravivel.MainActivity;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.pushnotifications.NotificationDataCallbacks;
import com.ixdanix.spilsdk.utils.gcm.GCMListenerService;
import com.ixdanix.spilsdk.utils.gcm.GCMRegistrationIntentService;
import com.ixdanix.spilsdk.utils.gcm.GCMUtils;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSenderFactory;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushAndCrashReportTest extends SdkTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SpilSdk sdk;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume. The started-service list is
        // cleared afterwards, so runRegistration sees only the service that the test's own
        // registerDevice call starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = SpilSdk.getInstance(activity);
        shadowOf(activity).clearStartedServices();
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy, the reverse of setup().
        controller.pause().stop().destroy();
    }

    /** Waits until the backend has received an event of that name from this app, and returns it. */
    private JSONObject awaitSent(String name) throws Exception {
        // Polls up to 1000 rounds of 10 ms, about ten seconds. Idling the main looper lets
        // callbacks posted by the SDK run. The user-id check skips events left by earlier tests,
        // since one backend serves the whole class.
        for (int i = 0; i < 1000; i++) {
            for (JSONObject event : backend.received()) {
                if (event.optString("name").equals(name) && event.getJSONObject("data").optString("uid").equals(sdk.getSpilUID())) {
                    return event;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(name + " not sent");
    }

    /** Android's part: runs the registration service that RegisterDevice started. */
    private void runRegistration() {
        // Consumes the next started-service intent, so each registerDevice call that starts a
        // service must be followed by exactly one runRegistration, in order.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Runs the service's work on this thread, so the token is stored by the time this returns.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, started).create().handleIntent();
    }

    /** Google Play services' part: delivers a push to the service that the manifest declares for it. */
    private void push(String message) {
        // Builds the intent a push arrives with: the receive action, this package and a sender.
        // For null the message extra is left out, which is how the test sends a push without a
        // message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(activity.getPackageName()).putExtra("from", "1234");
        if (message != null) {
            push.putExtra("message", message);
        }
        // Checks that the manifest routes this intent to GCMListenerService, then starts that
        // service directly with startCommand.
        assertEquals(GCMListenerService.class.getName(), activity.getPackageManager().resolveService(push, 0).serviceInfo.name);
        Robolectric.buildService(GCMListenerService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void registrationStoresANewTokenThatEventsCarryAndKeepsIt() throws Exception {
        sdk.registerDevice("1234");
        runRegistration();
        // The token must exist after the first registration.
        String token = GCMUtils.getGCMID(activity);
        assertNotNull(token);
        Event event = new Event();
        event.setName("levelStart");
        sdk.trackEvent(event, null);
        // An event tracked after registration carries the stored token as gcmId.
        assertEquals(token, awaitSent("levelStart").getJSONObject("data").getString("gcmId"));

        sdk.registerDevice("1234");
        runRegistration();
        // Registering again with the same project id keeps the token; a different id replaces it.
        assertEquals(token, GCMUtils.getGCMID(activity));
        sdk.registerDevice("5678");
        runRegistration();
        assertNotEquals(token, GCMUtils.getGCMID(activity));
    }

    @Test
    public void withoutAProjectIdNothingIsRegistered() {
        // A null project id starts no service and leaves no token.
        sdk.registerDevice(null);
        assertNull(shadowOf(activity).getNextStartedService());
        assertNull(GCMUtils.getGCMID(activity));
    }

    @Test
    public void onlyAPushWithAMessageIsHandedOnAndOnlyWhileNotificationsAreEnabled() throws Exception {
        final List<String> received = new ArrayList<>();
        sdk.setNotificationDataCallbacks(new NotificationDataCallbacks() {
            @Override
            public void notificationReceived(String data) {
                received.add(data);
            }
        });
        // Of the four pushes, only n-1 and n-3 reach the callback: the first has no message, and
        // n-2 arrives while notifications are disabled. The callback gets only the message's data
        // object, without its type.
        push(null);
        push("{\"type\":\"notification\",\"data\":{\"uniqueNotificationId\":\"n-1\"}}");
        sdk.disableNotifications();
        push("{\"type\":\"notification\",\"data\":{\"uniqueNotificationId\":\"n-2\"}}");
        sdk.enableNotifications();
        push("{\"type\":\"notification\",\"data\":{\"uniqueNotificationId\":\"n-3\"}}");
        assertEquals(Arrays.asList("{\"uniqueNotificationId\":\"n-1\"}", "{\"uniqueNotificationId\":\"n-3\"}"), received);

        // Even with false passed as the last argument, the sent event has didLaunchApp true, and
        // the data's uniqueNotificationId appears in customData.
        sdk.sendNotificationEvent("notificationOpened", received.get(0), false);
        JSONObject custom = awaitSent("notificationOpened").getJSONObject("customData");
        assertEquals("n-1", custom.getString("uniqueNotificationId"));
        assertTrue(custom.getBoolean("didLaunchApp"));
    }

    @Test
    public void aReportHandedToTheRegisteredSenderIsTrackedAsCrashReport() throws Exception {
        ACRAConfiguration config = ACRA.getConfig();
        CrashReportData report = new CrashReportData();
        report.putString(ReportField.STACK_TRACE, "java.lang.IllegalStateException: The dolphin jumped out of the pool");
        // Creates each sender factory listed in the ACRA configuration and hands the report to the
        // sender it builds, the step ACRA takes on a crash.
        for (Class<? extends ReportSenderFactory> factory : config.reportSenderFactoryClasses()) {
            factory.newInstance().create(activity, config).send(activity, report);
        }
        // The crashReport event carries the report's whole string form under customData.report.
        assertEquals(report.toString(), awaitSent("crashReport").getJSONObject("customData").getString("report"));
    }
}
