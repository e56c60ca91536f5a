package com.ixdanix.spilsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdanix.spilsdk.utils.session.SessionUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.SpilBackend;

/** What the SDK tests share: the backend stand-in, a fresh SDK state per test, and waiting on the main looper. */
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
        System.clearProperty("spil.backend.url");
    }

    @Before
    public void resetSdk() {
        System.setProperty("spil.backend.url", backend.getUrl());
        SpilSdkBase.started = false;
        SpilSdkBase.writeExternalPermissionAsked = true;
        SpilSdkBase.settings = new SpilSdkSettings();
        SessionUtil.stopSession(RuntimeEnvironment.getApplication());
    }

    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
