/*
 * Forwards the activity's lifecycle, back presses and permission results to the SDK instance that
 * SpilSdk.getInstance returns for this activity. Each forward happens in a fixed order around the
 * platform's own handling: create, start and resume let the superclass run before the SDK, while
 * pause, destroy and back press tell the SDK first.
 */
package com.ixdanix.spilsdk.activities;

import android.os.Bundle;

import com.ixdanix.spilsdk.SpilSdk;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The activity between MainActivity and Unity's activity: it hands the lifecycle and the
 * permission results to the SDK.
 */
public class SpilUnityActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is already created by the time the SDK is
        // told.
        SpilSdk.getInstance(this).onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SpilSdk.getInstance(this).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SpilSdk.getInstance(this).onResume();
    }

    @Override
    public void onPause() {
        // Called before super.onPause, so the SDK acts while the activity is still in its resumed
        // state.
        SpilSdk.getInstance(this).onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        SpilSdk.getInstance(this).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        SpilSdk.getInstance(this).onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and both arrays unchanged, after the superclass has handled
        // them.
        SpilSdk.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
