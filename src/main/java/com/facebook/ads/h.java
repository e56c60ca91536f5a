/*
 * Hosts a full-screen ad. onCreate parses the ad JSON from the intent extra AD, builds an
 * InterstitialVideoController and shows the view that the controller reports as ready. Each later
 * lifecycle call is forwarded to that controller, and registered back holders can swallow the Back
 * key.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.controller.FullscreenAdController;
import com.facebook.ads.controller.InterstitialVideoController;
import com.facebook.ads.video.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity that hosts a full-screen ad: it builds the ad's controller from the ad JSON in its
 * intent (extra AD) and shows the controller's view.
 */
public class h extends Activity {
    /**
     * Intent extra key whose value is the ad's JSON as a string.
     */
    public static final String AD = "ad";

    private final List<BackHolder> backHolders = new ArrayList<>();
    private InterstitialVideoController controller;

    /**
     * Holds the Back key while holdsBack() is true.
     */
    public interface BackHolder {
        boolean holdsBack();
    }

    public void addBackHolder(BackHolder holder) {
        backHolders.add(holder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new InterstitialVideoController();
        // The listener is set before build so that it is already in place if build reports the
        // view.
        controller.setListener(new FullscreenAdController.Listener() {
            @Override
            public void onAdViewReady(VideoView adView) {
                setContentView(adView);
            }
        });
        try {
            controller.build(this, new JSONObject(getIntent().getStringExtra(AD)));
        } catch (JSONException e) {
            Log.e("AdActivity", "Bad ad", e);
            finish();
            return;
        }
        controller.onCreate(getIntent(), savedInstanceState, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles; other changes
        // recreate the activity.
        controller.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Holders are asked in the order they were added, and the first one that holds stops Back;
        // when none holds, the default closes the activity.
        for (BackHolder holder : backHolders) {
            if (holder.holdsBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, and in onDestroy it is torn down before
        // super.
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }
}
