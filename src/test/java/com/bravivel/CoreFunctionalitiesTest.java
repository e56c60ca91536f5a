/*
 * Robolectric tests for the Unity-facing calls of CoreFunctionalities: the rate-this-app dialog,
 * mute detection and permission requests. Each test works against a resumed MainActivity with the
 * SDK initialised for the Unity object "Game". It then reads what was sent to Unity from the log
 * under tag "Unity", where each message looks like Object.Method(argument).
 */
package com.bravivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;

import com.ixdanix.spilsdk.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreFunctionalitiesTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The order matters: the permission grant comes before the activity is built, and the activity
     * exists before CoreFunctionalities_Init, so the init has an activity to work through.
     */
    @Before
    public void setUp() {
        // storage granted: the SDK's start asks no storage question that would hold the permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        CoreFunctionalities.CoreFunctionalities_Init("Game");
    }

    /**
     * Gathers the Unity messages logged so far, oldest first, so a test can compare the whole
     * sequence as one string.
     */
    private List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Idles the main looper because the dialog is shown by posting to it, and getLatestDialog only
     * sees it afterwards.
     */
    private AlertDialog showRateThisApp() {
        CoreFunctionalities.CoreFunctionalities_ShowRateThisApp("Rate us", "Do you like it?", "Sure", "Later", "com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void rateThisAppAnswersEachChoice() {
        AlertDialog dialog = showRateThisApp();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Rate us", shadow.getTitle().toString());
        assertEquals("Do you like it?", shadow.getMessage().toString());
        assertEquals("Sure", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing "Sure" must open the store page for the given package through an ACTION_VIEW
        // intent with a market URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.game", store.getDataString());

        // The negative button and a plain cancel must both answer NO, and neither opens the store.
        showRateThisApp().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        showRateThisApp().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Game.RateThisAppResult(YES), Game.RateThisAppResult(NO), Game.RateThisAppResult(NO)]", unity().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a device with no store app: YES still answers, and nothing crashes
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an activity no app resolves throws. The YES answer
        // is still expected as the fourth message, after the three above.
        showRateThisApp().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Game.RateThisAppResult(YES)", unity().get(3));
    }

    @Test
    public void muteStateFollowsTheMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Music volume 0 must report muted, and volume 3 must report not muted, one message per
        // call.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        CoreFunctionalities.CoreFunctionalities_DetectMuteSwitch();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        CoreFunctionalities.CoreFunctionalities_DetectMuteSwitch();
        assertEquals("[Game.Mute_State(true), Game.Mute_State(false)]", unity().toString());
    }

    @Test
    public void permissionIsAnsweredAtOnceOrAfterTheRequest() {
        String camera = Manifest.permission.CAMERA;
        // a missing permission without a dialog is only refused
        assertFalse(CoreFunctionalities.CoreFunctionalitites_RequestPermission(camera, false));
        assertTrue(unity().isEmpty());

        // AskForPermissionClass joined the activity that was alive when it was first used
        activity.RegisterCallback(AskForPermissionClass.GetInstance());
        // With a dialog allowed, the call returns true because the request has been issued, and
        // the answer arrives later as a Unity message.
        assertTrue(CoreFunctionalities.CoreFunctionalitites_RequestPermission(camera, true));
        RuntimeEnvironment.setQualifiers("+land"); // the phone turns while the permission screen is open
        controller.configurationChange();
        // The answer is delivered to the activity after the rotation, and the test expects it to
        // still reach Unity as the first message.
        SdkTestBase.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(CoreFunctionalities.CoreFunctionalitites_RequestPermission(Manifest.permission.RECORD_AUDIO, true));
        // A denied answer is still reported, with granted false.
        SdkTestBase.answerPermissions(activity, PackageManager.PERMISSION_DENIED);

        // CAMERA is granted by now, so this third call is expected to answer true again.
        assertTrue(CoreFunctionalities.CoreFunctionalitites_RequestPermission(camera, true));
        assertEquals("[Game.Permission({\"name\":\"android.permission.CAMERA\",\"granted\":true}),"
                + " Game.Permission({\"name\":\"android.permission.RECORD_AUDIO\",\"granted\":false}),"
                + " Game.Permission({\"name\":\"android.permission.CAMERA\",\"granted\":true})]", unity().toString());
    }
}
