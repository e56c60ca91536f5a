package com.ixdanix.spilsdk.ads.dfp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity that hosts a DFP ad; AdCallbacks finishes it when the ad is done.
 */
public class DFPAdActivity extends Activity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held in a static field so the activity can be finished from outside; each new instance
        // replaces the last.
        activity = this;
        DFPUtil.getInstance().load(this, getIntent().getStringExtra("adType"));
    }
}
