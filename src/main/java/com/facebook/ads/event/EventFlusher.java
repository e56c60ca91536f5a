/*
 * Uploads stored events in batches. scheduleFlush posts flushRunnable on the main looper, which
 * starts a task on a one-thread executor; the task waits out any retry delay and then calls
 * sendEvents. sendEvents asks the Listener for a payload, posts it, and hands the returned array
 * back. Failures go through backoffAndRetry. Successes go through finishFlush, which resets the
 * retry state and notifies the Listener once no further task is queued.
 */
package com.facebook.ads.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.core.config.Endpoints;
import com.facebook.ads.core.network.http.HttpClient;
import com.facebook.ads.core.network.http.HttpResponse;
import com.facebook.ads.core.network.http.RequestParams;
import com.facebook.ads.core.util.NetworkUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventFlusher {
    private static final String TAG = EventFlusher.class.getSimpleName();
    private static final String url = Endpoints.getEventsUrl();
    private final ConnectivityManager connectivityManager;
    private final Handler handler;
    private final Listener listener;
    private final long longDelay;
    private final ThreadPoolExecutor executor;
    private final HttpClient networkClient;
    private final long shortDelay;
    /**
     * True from scheduleFlush until the posted runnable fires; it is read on the main thread and
     * written from the worker through backoffAndRetry.
     */
    private volatile boolean scheduled;
    private int retryCount;
    private long retryDelay;
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            EventFlusher.this.scheduled = false;
            // No new task is started while one is still waiting in the executor queue.
            if (EventFlusher.this.executor.getQueue().isEmpty()) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Counted before the send, so the first failure sees 1 in backoffAndRetry.
                        EventFlusher.this.retryCount++;
                        if (EventFlusher.this.retryDelay > 0) {
                            try {
                                Thread.sleep(EventFlusher.this.retryDelay);
                            } catch (InterruptedException e) {
                            }
                        }
                        EventFlusher.this.sendEvents();
                        return null;
                    }
                }.executeOnExecutor(EventFlusher.this.executor);
            }
        }
    };

    interface Listener {
        JSONObject buildPayload();

        boolean handleResponse(JSONArray responses);

        void onEventsSent();
    }

    public EventFlusher(Context context, Listener listener) {
        this.listener = listener;
        // One core and one maximum thread with an unbounded queue, so upload tasks run one at a
        // time in submission order.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkClient = NetworkUtils.getHttpClient(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.shortDelay = SdkConfig.getShortFlushDelay(context);
        this.longDelay = SdkConfig.getLongFlushDelay(context);
    }

    private void finishFlush() {
        this.retryCount = 0;
        this.retryDelay = 0L;
        if (this.executor.getQueue().size() == 0) {
            this.listener.onEventsSent();
        }
    }

    // Gives up after three attempts, otherwise retries with a doubling delay starting at two seconds
    private void backoffAndRetry() {
        if (this.retryCount >= 3) {
            finishFlush();
            scheduleFlush(false);
            return;
        }
        // The first failure waits 2000 ms and the second 4000 ms before resending; on the third
        // the count is 3 and the branch above gives up.
        if (this.retryCount == 1) {
            this.retryDelay = 2000L;
        } else {
            this.retryDelay *= 2;
        }
        scheduleFlush(true);
    }

    @WorkerThread
    private void sendEvents() {
        try {
            NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnectedOrConnecting()) {
                // Without a connection the runnable is reposted directly after the long delay,
                // bypassing the scheduled flag and without resetting the retry count.
                postFlush(this.longDelay);
                return;
            }
            JSONObject payload = this.listener.buildPayload();
            if (payload == null) {
                // A null payload means there is nothing to send, so the flush ends as a success.
                finishFlush();
                return;
            }
            RequestParams data = new RequestParams();
            data.put("payload", payload.toString());
            HttpResponse response = this.networkClient.post(url, data);
            String responseString = null;
            if (response != null) {
                responseString = response.getBody();
            }
            // A null response leaves responseString null, so this branch catches it before
            // getStatusCode is reached.
            if (TextUtils.isEmpty(responseString)) {
                backoffAndRetry();
            } else if (response.getStatusCode() != 200) {
                backoffAndRetry();
            } else {
                JSONArray responses = new JSONArray(responseString);
                if (!this.listener.handleResponse(responses)) {
                    backoffAndRetry();
                } else {
                    finishFlush();
                }
            }
        } catch (Exception e) {
            // Any exception, including a body that is not a JSON array, counts as a failed
            // attempt.
            backoffAndRetry();
        }
    }

    private void postFlush(long delay) {
        this.handler.postDelayed(this.flushRunnable, delay);
    }

    public void scheduleFlush(boolean immediate) {
        // An immediate request always replaces the pending post with the short delay; a deferred
        // one is ignored while a flush is already posted.
        if (immediate || !this.scheduled) {
            this.scheduled = true;
            this.handler.removeCallbacks(this.flushRunnable);
            postFlush(immediate ? this.shortDelay : this.longDelay);
        }
    }
}
