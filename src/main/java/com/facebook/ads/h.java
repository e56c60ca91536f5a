package com.facebook.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.b.b.p;
import com.facebook.ads.b.j.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity that hosts a full-screen ad: it builds the ad's controller from the ad JSON in its
 * intent (extra AD) and shows the controller's view.
 */
public class h extends Activity {
    public static final String AD = "ad";

    private final List<a_2> backHolders = new ArrayList<>();
    private p controller;

    /**
     * Holds the Back key while a() is true.
     */
    public interface a_2 {
        boolean a();
    }

    public void a(a_2 holder) {
        backHolders.add(holder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new p();
        controller.a(new f.a_2() {
            @Override
            public void a(com.facebook.ads.video.VideoView adView) {
                setContentView(adView);
            }
        });
        try {
            controller.a(this, new JSONObject(getIntent().getStringExtra(AD)));
        } catch (JSONException e) {
            Log.e("AdActivity", "Bad ad", e);
            finish();
            return;
        }
        controller.a(getIntent(), savedInstanceState, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.a(newConfig);
    }

    @Override
    public void onBackPressed() {
        for (a_2 holder : backHolders) {
            if (holder.a()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.h();
    }

    @Override
    protected void onPause() {
        controller.g();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.a(outState);
    }

    @Override
    protected void onDestroy() {
        controller.i();
        super.onDestroy();
    }
}
