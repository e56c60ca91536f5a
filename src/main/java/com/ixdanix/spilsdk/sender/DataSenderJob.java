/*
 * Events are sent from jobs on the given Trigger, and every event that fails is kept in the SDK's
 * persistence list. addJob picks a path by connectivity. Offline, it keeps the event at once and
 * schedules a job that flushes the list. Online, it schedules send, which on a 2xx answer records
 * the event and posts any parsed response to the listener on the main thread. Only after that does
 * send flush the kept events, so they go out behind a delivery that worked.
 */
package com.ixdanix.spilsdk.sender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.airk.trigger.Job;
import com.github.airk.trigger.Trigger;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one event to the backend (POST {backend}/{event name}, the event as JSON) and hands the
 * parsed answer, if any, to the listener on the main thread. An event that can't be sent is kept
 * in the SDK's persistence list and sent again through trackEventQueued: after the next event that
 * gets through, or, when the device was offline, as soon as it is connected again.
 */
public class DataSenderJob {

    /**
     * Schedules the work instead of doing it inline, so the network call never runs on the
     * caller's thread.
     */
    public void addJob(final Context context, final Event event, final Trigger trigger, final EventActionListener listener) {
        final SpilSdk sdk = SpilSdk.getInstance(context);
        // Offline, the event is kept before the job is scheduled, so the flush that job runs
        // already includes it.
        if (!sdk.isInternetAvailable()) {
            keep(sdk, event, "offline");
            trigger.schedule(new Job(true, new Runnable() {
                @Override
                public void run() {
                    resendKept(sdk);
                }
            }));
            return;
        }
        trigger.schedule(new Job(false, new Runnable() {
            @Override
            public void run() {
                send(sdk, event, listener);
            }
        }));
    }

    /**
     * Every failure ends in keep: no backend address, an I/O error, a timeout, a non-2xx status or
     * a JSON error. No exception leaves this method.
     */
    private void send(SpilSdk sdk, Event event, final EventActionListener listener) {
        String url = sdk.getEnvironment().getUrl();
        if (url == null) {
            keep(sdk, event, "no backend address set");
            return;
        }
        try {
            // With a backend address B and an event named levelStart, the request goes to
            // "B/levelStart".
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + event.getName()).openConnection();
            // A connect or read timeout throws an IOException, which the catch below turns into a
            // kept event after at most 10 s per phase.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(toJSON(event).toString().getBytes("UTF-8"));
            out.close();
            // Integer division sorts codes by their first digit: 204/100 is 2 and passes, while
            // 304 and 500 give 3 and 5 and are thrown as IOException.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String body = read(connection.getInputStream());
            connection.disconnect();

            sdk.addToRecentSentEvents(event);
            // A blank or whitespace-only body gives no ResponseEvent, so the listener is not
            // called.
            final ResponseEvent responseEvent = body.trim().isEmpty() ? null : ResponseEvent.Build(body);
            if (responseEvent != null && listener != null) {
                // The parse happens on the job's thread, but the listener is called on the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(responseEvent);
                    }
                });
            }
            resendKept(sdk);
        } catch (IOException | JSONException e) {
            // The exception text becomes the retry reason stored on the event.
            keep(sdk, event, e.toString());
        }
    }

    private void keep(SpilSdk sdk, Event event, String reason) {
        LoggingUtil.w("Event kept to send later (" + reason + "): " + event.getName());
        event.setRetryReason(reason);
        sdk.addToPersistenceEventDataList(event);
    }

    /**
     * Copies the list and clears it inside one block synchronized on sdk, so another caller
     * locking sdk cannot see the list between the two steps. Each copied event is queued again
     * only once.
     */
    private void resendKept(final SpilSdk sdk) {
        ArrayList<Event> kept;
        synchronized (sdk) {
            kept = new ArrayList<>(sdk.getPersistenceEventDataList());
            sdk.clearPersistenceEventDataList();
        }
        for (Event event : kept) {
            // Responses to re-sent events go to the SDK's own processResponseEvent rather than to
            // the listener of the original call.
            sdk.trackEventQueued(event, new EventActionListener() {
                @Override
                public void onResponse(ResponseEvent responseEvent) {
                    sdk.processResponseEvent(responseEvent, null);
                }
            });
        }
    }

    private static JSONObject toJSON(Event event) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", event.getName());
        json.put("eventId", event.getEventId());
        json.put("ts", event.getTimestamp());
        json.put("queued", event.isQueued());
        json.put("data", event.data);
        // customData is copied by reparsing its string form, and null becomes an empty object, so
        // "customData" is always a JSON object.
        json.put("customData", new JSONObject(event.customData == null ? "{}" : event.customData.toString()));
        return json;
    }

    /**
     * Reads 4096-byte chunks until read returns -1, then decodes the whole body as UTF-8 so
     * multi-byte characters split between chunks stay intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
