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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreFunctionalitiesTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        CoreFunctionalities.CoreFunctionalities_Init("Game");
    }

    private List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.game", store.getDataString());

        showRateThisApp().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        showRateThisApp().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Game.RateThisAppResult(YES), Game.RateThisAppResult(NO), Game.RateThisAppResult(NO)]", unity().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void muteStateFollowsTheMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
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

        assertTrue(CoreFunctionalities.CoreFunctionalitites_RequestPermission(camera, true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AskForPermissionClass.MY_PERMISSIONS_REQUEST_CODE, request.requestCode);
        assertEquals(camera, request.requestedPermissions[0]);
        // AskForPermissionClass joined the activity that was alive when it was first used
        activity.RegisterCallback(AskForPermissionClass.GetInstance());
        activity.onRequestPermissionsResult(request.requestCode, new String[]{camera, "android.permission.RECORD_AUDIO"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(CoreFunctionalities.CoreFunctionalitites_RequestPermission(Manifest.permission.RECORD_AUDIO, true));
        assertEquals("[Game.Permission({\"name\":\"android.permission.CAMERA\",\"granted\":true}),"
                + " Game.Permission({\"name\":\"android.permission.RECORD_AUDIO\",\"granted\":false}),"
                + " Game.Permission({\"name\":\"android.permission.RECORD_AUDIO\",\"granted\":true})]", unity().toString());
    }
}
