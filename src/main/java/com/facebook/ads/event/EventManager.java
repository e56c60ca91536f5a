/*
 * Stores logged events in a local database and acts as the flusher's Listener. Each log method
 * builds an event stamped with the shared session id and time. dispatchEvent inserts it and, once
 * it is stored, schedules a flush. At upload time buildPayload reads the stored tokens and events
 * into JSON. handleResponse deletes events by result code and reports whether the batch must be
 * retried, and onEventsSent cleans up both tables.
 */
package com.facebook.ads.event;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.core.db.DatabaseCallback;
import com.facebook.ads.core.db.EventDatabase;
import com.facebook.ads.core.db.EventsTable;
import com.facebook.ads.core.db.TokensTable;
import com.facebook.ads.core.session.Session;
import com.facebook.ads.core.util.BrowserSession;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventManager implements EventFlusher.Listener {
    private static volatile EventManager instance;
    /**
     * Set once when the instance is created and stamped on every event logged afterwards.
     */
    private static double sessionTime;
    private static String sessionId;
    private static final String TAG = EventManager.class.getSimpleName();
    private final EventDatabase database;
    private final EventFlusher flusher;

    /**
     * Double-checked on a volatile field, published only once the session values are set, locking on
     * the application context so every caller shares one lock.
     */
    public static EventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (context.getApplicationContext()) {
                if (instance == null) {
                    EventManager manager = new EventManager(context.getApplicationContext());
                    Session.init();
                    sessionTime = Session.getSessionTime();
                    sessionId = Session.getSessionId();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private EventManager(Context context) {
        this.database = new EventDatabase(context);
        this.flusher = new EventFlusher(context, this);
        // The first flush is deferred and uses the long delay.
        this.flusher.scheduleFlush(false);
    }

    private JSONObject tokensToJson(Cursor cursor) throws JSONException {
        JSONObject tokens = new JSONObject();
        while (cursor.moveToNext()) {
            // Builds an object mapping token id to token; a repeated id keeps the last token read.
            tokens.put(cursor.getString(TokensTable.ID.index), cursor.getString(TokensTable.TOKEN.index));
        }
        return tokens;
    }

    private JSONArray eventsToJson(Cursor cursor) throws JSONException {
        JSONArray events = new JSONArray();
        while (cursor.moveToNext()) {
            JSONObject event = new JSONObject();
            event.put("id", cursor.getString(EventsTable.ID.index));
            event.put("token_id", cursor.getString(EventsTable.TOKEN_ID.index));
            event.put("type", cursor.getString(EventsTable.TYPE.index));
            // Times are sent as strings with three decimals and a decimal point, e.g. 12.5 becomes
            // "12.500", whatever the default locale.
            event.put("time", String.format(Locale.US, "%.3f", cursor.getDouble(EventsTable.TIME.index)));
            event.put("session_time", String.format(Locale.US, "%.3f", cursor.getDouble(EventsTable.SESSION_TIME.index)));
            event.put("session_id", cursor.getString(EventsTable.SESSION_ID.index));
            String dataString = cursor.getString(EventsTable.DATA.index);
            // A stored data string that is not valid JSON throws here, which makes buildPayload
            // return null.
            event.put("data", dataString != null ? new JSONObject(dataString) : new JSONObject());
            events.put(event);
        }
        return events;
    }

    private void dispatchEvent(final BaseEvent event) {
        this.database.insertEvent(event, new DatabaseCallback<String>() {
            @Override
            public void onError(int callCount, String errorMessage) {
                super.onError(callCount, errorMessage);
                // Storage errors are logged only for events that are not SilentEvent; in either
                // case no flush is scheduled.
                if (!(event instanceof SilentEvent)) {
                    EventManager.this.logError(errorMessage);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Scheduling waits until the row is stored, so the flush can read it; immediate
                // events request the short delay.
                EventManager.this.flusher.scheduleFlush(event.isImmediate());
            }
        });
    }

    @Override
    public JSONObject buildPayload() {
        Cursor tokenCursor = null;
        Cursor eventCursor = null;
        try {
            tokenCursor = this.database.getTokens();
            eventCursor = this.database.getEvents();
            JSONObject payload = null;
            // A payload is built only when both tokens and events exist; otherwise null tells the
            // flusher there is nothing to send.
            if (tokenCursor.getCount() > 0 && eventCursor.getCount() > 0) {
                payload = new JSONObject();
                payload.put("tokens", tokensToJson(tokenCursor));
                payload.put("events", eventsToJson(eventCursor));
            }
            return payload;
        } catch (JSONException e) {
            return null;
        } finally {
            if (tokenCursor != null) {
                tokenCursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    public void logError(String errorMessage) {
        Log.e(TAG, "AdEventManager error: " + errorMessage);
    }

    public void logBrowserSession(String eventName, BrowserSession browserSession) {
        dispatchEvent(new BrowserSessionEvent(eventName, sessionTime, sessionId, browserSession));
    }

    public void logEvent(final String eventName, final Map<String, String> params) {
        // Null or empty names are dropped without logging.
        if (!TextUtils.isEmpty(eventName)) {
            dispatchEvent(new AppEvent(eventName, sessionTime, sessionId, params));
        }
    }

    public void logTimedEvent(String eventName, Map<String, String> params) {
        if (!TextUtils.isEmpty(eventName)) {
            dispatchEvent(new TimedEvent(eventName, sessionTime, sessionId, params));
        }
    }

    public void logStatusEvent(final String statusCode, final Map<String, String> params) {
        if (!TextUtils.isEmpty(statusCode)) {
            dispatchEvent(new StatusEvent(statusCode, sessionTime, sessionId, params));
        }
    }

    public void logViewEvent(final String viewSource, final Map<String, String> params) {
        if (!TextUtils.isEmpty(viewSource)) {
            dispatchEvent(new ViewEvent(viewSource, sessionTime, sessionId, params));
        }
    }

    public void logDownloadEvent(final String destination, final Map<String, String> params) {
        if (!TextUtils.isEmpty(destination)) {
            dispatchEvent(new DownloadEvent(destination, sessionTime, sessionId, params));
        }
    }

    public void logInteractionEvent(final String eventName, final Map<String, String> params) {
        if (!TextUtils.isEmpty(eventName)) {
            dispatchEvent(new InteractionEvent(eventName, sessionTime, sessionId, params));
        }
    }

    public void logEventWithPriority(String eventName, Map<String, String> params, String priority, FlushMode flushMode) {
        dispatchEvent(new PriorityEvent(eventName, sessionTime, sessionId, params, priority, flushMode));
    }

    @Override
    public void onEventsSent() {
        // Runs after a successful flush or an empty payload, once no other upload task is queued.
        this.database.cleanUpEvents();
        this.database.cleanUpTokens();
    }

    // Codes 1 and 2000-2999 remove the event, 1000-1999 mean the batch has to be sent again
    @Override
    public boolean handleResponse(JSONArray responseArray) {
        boolean success = true;
        // Every entry is processed even after a retry code. For example, [{id a, code 1}, {id b,
        // code 1500}] deletes a, keeps b and returns false, so the flusher backs off and resends
        // b.
        for (int i = 0; i < responseArray.length(); i++) {
            try {
                // An entry that is not an object, or lacks id or code, is skipped.
                JSONObject responseObject = responseArray.getJSONObject(i);
                String eventId = responseObject.getString("id");
                int code = responseObject.getInt("code");
                // Other codes, such as 0 or 3000, leave the event stored without marking the batch
                // failed.
                if (code == 1) {
                    this.database.deleteEvent(eventId);
                } else if (code >= 1000 && code < 2000) {
                    success = false;
                } else if (code >= 2000 && code < 3000) {
                    this.database.deleteEvent(eventId);
                }
            } catch (JSONException e) {
            }
        }
        return success;
    }
}
