/*
 * Robolectric tests for MainActivity. They check that registered MainActivityCallback objects hear
 * each lifecycle step in order and that a permission result stops at the first callback that
 * handles it. They also check the helper methods: Unity messages, app facts, resource ids, free
 * memory clamping and switchable logging.
 */
package com.bravivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Records each call by name, and returns the flag set at construction from
     * OnRequestPermissionsResult to say whether it handled the result.
     */
    static class Recorder extends MainActivityCallback {
        final List<String> calls = new ArrayList<>();
        final boolean handlesPermissions;

        Recorder(boolean handlesPermissions) { this.handlesPermissions = handlesPermissions; }

        @Override public void OnRestart() { calls.add("restart"); }
        @Override public void OnStart() { calls.add("start"); }
        @Override public void OnResume() { calls.add("resume"); }
        @Override public void OnPause() { calls.add("pause"); }
        @Override public void OnStop() { calls.add("stop"); }
        @Override public void OnDestroy() { calls.add("destroy"); }
        @Override public void OnActivityResult(int request, int result, Intent data) { calls.add("result " + request + " " + result); }
        @Override public boolean OnRequestPermissionsResult(int request, String[] permissions, int[] results) {
            calls.add("permission " + request);
            return handlesPermissions;
        }
    }

    @Test
    public void callbacksFollowTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // The test expects a new callback to register itself on construction, so registering it
        // again must return false.
        Recorder first = new Recorder(true);
        Recorder second = new Recorder(false);
        assertTrue(first.IsRegsitered());
        assertFalse(activity.RegisterCallback(first));

        // Exercises two full start-resume-pause-stop rounds, with an activity result and a
        // permission result between them.
        controller.start().resume();
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(9, new String[]{"p"}, new int[]{0});
        controller.pause().stop().restart().resume().pause().stop().destroy();

        // A fresh activity has no "restart" before its first start, and restart only comes after a
        // stop, just before the second start.
        assertEquals("[start, resume, result 7 1, permission 9, pause, stop, restart, start, resume, pause, stop, destroy]",
                first.calls.toString());
        // the first callback handled the permission result, so the second never saw it
        assertFalse(second.calls.contains("permission 9"));
        // The second callback sees all 12 calls of the first except "permission 9", which leaves
        // 11.
        assertEquals(11, second.calls.size());
        // After destroy the static instance is cleared to null.
        assertEquals(null, MainActivity.GetInstance());
    }

    @Test
    public void helpersAnswerFromTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.SendUnityMessage("Game", "Hello", "world");
        assertEquals("Game.Hello(world)", ShadowLog.getLogsForTag("Unity").get(0).msg);

        // Both values come from the app's own resources and manifest under test.
        assertEquals("My Dolphin Show 2", activity.GetApplicationTitle());
        assertEquals("com.ixdanix.MyDolphinShow2New", activity.GetApplicationPackageName());
        assertNotEquals(0, activity.GetResourceID("app_name", "string"));
        // An unknown name gives resource id 0 instead of throwing.
        assertEquals(0, activity.GetResourceID("no_such_name", "string"));
        assertTrue(MainActivity.GetApplicationPersistentDirectory().endsWith("/"));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3 << 30 is 3,221,225,472 bytes, which is over Integer.MAX_VALUE (2,147,483,647), so the
        // result must be clamped to Integer.MAX_VALUE.
        memory.availMem = 3L << 30; // more than an int holds
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(Integer.MAX_VALUE, MainActivity.HWUtils_getFreeMemory(false));

        // While logging is off, Log drops the message. Once it is on, the message goes out at
        // VERBOSE under "MainActivity:" plus the given tag, so only "shown" appears.
        activity.EnableLogging(false);
        activity.Log("Ads", "hidden");
        activity.EnableLogging(true);
        activity.Log("Ads", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity:Ads");
        assertEquals(1, logs.size());
        assertEquals(Log.VERBOSE, logs.get(0).type);
        assertEquals("shown", logs.get(0).msg);
    }
}
