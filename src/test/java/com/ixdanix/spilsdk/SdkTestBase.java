/*
 * startBackend runs once per class before any @Before method, so resetSdk can point the
 * spil.backend.url property at that backend. JUnit runs this class's @Before before a subclass's
 * own, so subclass setup always sees the reset state. answerPermissions and await are the two
 * helpers tests call after acting on the SDK.
 */
package com.ixdanix.spilsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.utils.session.SessionUtil;
import com.ixdanix.spilsdk.utils.userid.UserIDGenerator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.SpilBackend;

/**
 * What the SDK tests share: the backend stand-in, a fresh SDK state per test, waiting on the main looper, and
 * answering permission requests as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static SpilBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new SpilBackend(SpilBackend.ANSWERS);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Clearing the property keeps a later test class from inheriting this backend's URL.
        System.clearProperty("spil.backend.url");
    }

    @Before
    public void resetSdk() throws Exception {
        // Set again before each test because a test may point the property elsewhere.
        System.setProperty("spil.backend.url", backend.getUrl());
        SpilSdkBase.started = false;
        // Marks the storage question as already asked so startup doesn't wait on it. A test that
        // wants the question sets this back to false before launching.
        SpilSdkBase.writeExternalPermissionAsked = true;
        SpilSdkBase.settings = new SpilSdkSettings();
        SessionUtil.stopSession(RuntimeEnvironment.getApplication());
        // The private statics are reset by reflection: permissionRequested back to false, and
        // SpilConfig's instance to null so the next access builds a new one.
        Field asked = UserIDGenerator.class.getDeclaredField("permissionRequested"); // a new process
        asked.setAccessible(true);
        asked.setBoolean(null, false);
        Field config = SpilConfig.class.getDeclaredField("mInstance");
        config.setAccessible(true);
        config.set(null, null);
    }

    /**
     * Android's permission screen answers the activity's open request, the permissions granted also on
     * the device, so that the activity itself calls onRequestPermissionsResult.
     */
    public static void answerPermissions(Activity activity, int... results) {
        Intent screen;
        // Skips started activities until the permission request. A request must already be open;
        // otherwise screen becomes null and the loop throws.
        do {
            screen = shadowOf(activity).getNextStartedActivity();
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(screen.getAction()));
        String[] names = screen.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // results is read by index alongside names, so it needs at least as many entries as names.
        // Only granted ones are added to the application's granted permissions.
        for (int i = 0; i < names.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(names[i]);
            }
        }
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    protected static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before the first sleep, so one that already holds returns at
        // once. After up to 1000 rounds of 10 ms, the final assert fails the test if it never
        // held.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
