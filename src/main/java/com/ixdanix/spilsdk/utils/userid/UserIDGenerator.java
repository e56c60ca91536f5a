package com.ixdanix.spilsdk.utils.userid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.ixdanix.spilsdk.SpilSdkBase;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.permissions.PermissionBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The SDK's user id. It is shared with the other games on the device through a file on external
 * storage, so the first time the storage permission is asked for; until it is answered there is no
 * id (and events wait). Denied, or with no Activity to ask through, the id is this app's own.
 */
public class UserIDGenerator {
    private static final String KEY = "spilUID";
    private static boolean permissionRequested;

    public static String getSharedUID(Context context) {
        // A stored id always wins, so the permission and the file matter only until an id is
        // stored.
        String uid = prefs(context).getString(KEY, null);
        if (uid != null) {
            return uid;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            uid = sharedFileUID();
        } else if (!SpilSdkBase.writeExternalPermissionAsked && PermissionBuilder.getInstance().hasActivity()) {
            if (!permissionRequested) {
                permissionRequested = true;
                PermissionBuilder.getInstance().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);
            }
            return null;
        }
        // Denied, no Activity, or a file that fails: the id is a random one of this app's own.
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        prefs(context).edit().putString(KEY, uid).apply();
        return uid;
    }

    /**
     * Sets the id by hand, or to a new random one when uuid is null.
     */
    public static void manualUUIDGeneration(Context context, String uuid) {
        // Replaces any stored id, so getSharedUID returns this one from then on.
        prefs(context).edit().putString(KEY, uuid != null ? uuid : UUID.randomUUID().toString()).apply();
    }

    /** Reads the shared id, writing a new one first when none exists; null if storage fails. */
    private static String sharedFileUID() {
        // Every game that uses this path and KEY reads the same id; the first to write it decides
        // it.
        File file = new File(Environment.getExternalStorageDirectory(), "Examplesoft/" + KEY);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                out.close();
            }
            // A single read may return fewer bytes; only those are decoded, and the -1 of an empty
            // file becomes 0.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = in.read(bytes);
            in.close();
            // trim drops whitespace around the id in the file.
            return new String(bytes, 0, Math.max(read, 0), "UTF-8").trim();
        } catch (IOException e) {
            LoggingUtil.e("Could not use the shared user id: " + e.getMessage());
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
