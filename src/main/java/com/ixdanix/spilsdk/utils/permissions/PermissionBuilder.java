package com.ixdanix.spilsdk.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the player for runtime permissions through the current Activity. When a permission given
 * with a rationale is denied, the rationale is shown once, with the choice to be asked again.
 * Results for request codes that it did not issue are left to their own requester.
 */
public class PermissionBuilder {
    /**
     * Results with any other code are ignored, so this must differ from the codes the game uses.
     */
    public static final int REQUEST_CODE = 0x5350;
    private static PermissionBuilder instance;

    private Activity activity;
    private String rationale;

    public static synchronized PermissionBuilder getInstance() {
        if (instance == null) {
            instance = new PermissionBuilder();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean hasActivity() {
        return activity != null;
    }

    /**
     * Asks for those of the permissions that are not granted yet.
     *
     * @param rationale why the game needs them, shown after a denial; null for none
     */
    public void requestPermissions(String[] permissions, String rationale) {
        // Without an Activity nothing is asked, so no result ever comes.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted nothing is asked and the held rationale stays as it
        // was.
        if (!missing.isEmpty()) {
            // Only one rationale is held: a second request before the answer replaces the first
            // one's.
            this.rationale = rationale;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        final List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so mismatched or empty arrays don't throw.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            LoggingUtil.d("Permission " + permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        String why = rationale;
        // Cleared before the dialog shows; the repeat request passes null, so the rationale
        // appears only once.
        rationale = null;
        if (why != null && !denied.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(why)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks again only for the denied permissions, with no rationale.
                            requestPermissions(denied.toArray(new String[0]), null);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
