package com.ixdanix.spilsdk.utils.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.UUID;

/**
 * The play session: its id, how long it has run, and the total time the game has been open over
 * all sessions (kept in the preferences). Times are in seconds.
 */
public class SessionUtil {
    /** Start of the running session (elapsed realtime), 0 while none runs. */
    private static long sessionStart;
    private static String sessionId;

    /** Opens a session with a new id, unless one is running. */
    public static synchronized void startSession(Context context) {
        // A start while a session runs keeps its id and start time.
        if (sessionStart == 0) {
            sessionStart = SystemClock.elapsedRealtime();
            sessionId = UUID.randomUUID().toString();
        }
    }

    /** Closes the running session and adds its time to the total. */
    public static synchronized void stopSession(Context context) {
        if (sessionStart != 0) {
            // The total is stored in milliseconds; the getters divide by 1000, so 90500 ms reads
            // as "90".
            prefs(context).edit().putLong("totalTimeOpen", prefs(context).getLong("totalTimeOpen", 0) + elapsed()).apply();
            sessionStart = 0;
        }
    }

    /**
     * Null before the first session; after stopSession it still returns the last id.
     */
    public static String getSessionId(Context context) {
        return sessionId;
    }

    public static synchronized String getSessionTime() {
        return String.valueOf(elapsed() / 1000);
    }

    public static synchronized String getTotalTimeOpen(Context context) {
        // Stored total plus the running session: 120000 ms stored and 30500 ms running gives
        // "150".
        return String.valueOf((prefs(context).getLong("totalTimeOpen", 0) + elapsed()) / 1000);
    }

    private static long elapsed() {
        // elapsedRealtime counts deep sleep and ignores changes to the wall clock.
        return sessionStart == 0 ? 0 : SystemClock.elapsedRealtime() - sessionStart;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
