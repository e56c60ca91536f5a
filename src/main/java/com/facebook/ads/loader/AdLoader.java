package com.facebook.ads.loader;

import android.content.Context;

import com.facebook.ads.core.FeatureConfigStore;
import com.facebook.ads.core.network.http.HttpCallback;
import com.facebook.ads.core.network.http.HttpClient;
import com.facebook.ads.core.network.http.HttpException;
import com.facebook.ads.core.network.http.HttpResponse;
import com.facebook.ads.core.network.http.RequestParams;
import com.facebook.ads.core.util.AnalogData;
import com.facebook.ads.core.util.NetworkUtils;
import com.facebook.ads.util.AdRequestThreadFactory;
import com.facebook.ads.util.RequestThrottle;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

/**
 * Loads one ad request at a time: a new request cancels any pending one, whose answer then reaches
 * no one, and every outcome ends with a cancel so the reference to the in-flight request is dropped.
 */
public class AdLoader {

    public interface Listener {
        void onError(AdError error);

        void onAdsLoaded(AdsResponse adObject);
    }

    /**
     * One cached pool shared by all instances, so request setup runs off the caller's thread; idle
     * threads are reused instead of one per request.
     */
    private final static AdRequestThreadFactory threadFactory = new AdRequestThreadFactory();
    /**
     * Threads are created as needed and idle ones are reused.
     */
    private final static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(threadFactory);

    private final Context context;
    private final String url;
    private final AdResponseParser parser;
    private final FeatureConfigStore featureConfigStore;

    /**
     * Volatile because it is set on a pool thread and cleared from callbacks and cancel().
     */
    private volatile HttpClient client;

    /** Counts the loads; an answer reaches the listener only while its load is the latest. */
    private volatile int loadCount;

    private Listener listener;

    Map<String, String> params;
    private AdRequest request;

    public AdLoader(Context context) {
        // Keeps the application context, so no activity is held.
        this.context = context.getApplicationContext();
        parser = AdResponseParser.getInstance();
        featureConfigStore = new FeatureConfigStore(this.context);
        url = AdServer.getUrl();
    }

    /**
     * Reports the error to the listener, if one is set, and then cancels any request still
     * pending.
     */
    private void reportError(AdError error) {
        if (listener != null) {
            listener.onError(error);
        }

        cancel();
    }

    /**
     * Delivers the parsed ad and then releases the pending request, in the same order as the error
     * path.
     */
    private void deliverAds(AdsResponse adObject) {
        if (listener != null) {
            listener.onAdsLoaded(adObject);
        }
        cancel();
    }

    /**
     * Parses a raw response, from the network or from the cache, and routes it to exactly one
     * success or error callback. Any parse or cast exception becomes PARSER_FAILURE, so callers
     * always get a callback.
     */
    private void handleResponse(String response) {
        try {
            AdResponse adResponse = parser.parse(response);

            // Handle response meta
            ResponseMeta meta = adResponse.getMeta();
            // Meta is applied before dispatch so the settings it carries take effect before the
            // listener sees the result.
            if (meta != null) {
                featureConfigStore.save(meta.getFeatureConfig());
                // The minimum interval is applied against this loader's current request.
                RequestThrottle.setMinInterval(meta.getPlacement().getMinIntervalMs(), request);
            }

            // Handle response
            switch (adResponse.getType()) {
                case ADS:
                    AdsResponse adObject = (AdsResponse) adResponse;
                    // The raw response is stored through RequestThrottle only when meta enables it;
                    // the cache path in the request method reads it back.
                    if (meta != null && meta.getPlacement().shouldCacheResponse()) {
                        RequestThrottle.cacheResponse(response, request);
                    }
                    deliverAds(adObject);
                    break;
                case ERROR: {
                    ErrorResponse errorResponse = (ErrorResponse) adResponse;
                    String errMessage = errorResponse.getMessage();
                    // A code that no type has becomes ERROR_MESSAGE.
                    AdErrorType errorType = AdErrorType.fromCode(errorResponse.getCode(), AdErrorType.ERROR_MESSAGE);
                    // Falls back to the whole response body when the server sent no message.
                    reportError(errorType.newError(errMessage != null ? errMessage : response));
                    break;
                }
                default:
                    reportError(AdErrorType.UNKNOWN_RESPONSE.newError(response));
                    break;
            }
        } catch (Exception e) {
            // With a null exception message, the error reads "Response could not be parsed".
            reportError(AdErrorType.PARSER_FAILURE.newError(e.getMessage()));
        }
    }

    /**
     * Builds the HTTP callback of the given load. Each branch marks the request finished in
     * RequestThrottle and clears the client before dispatching, so a late cancel does not touch a
     * finished request; the answer of a load that a newer one replaced is dropped.
     */
    private HttpCallback callback(final int load) {
        return new HttpCallback() {

            @Override
            public void onResponse(HttpResponse response) {
                // A null or stale response is ignored without marking the request finished.
                if (response != null && load == loadCount) {
                    String responseBody = response.getBody();
                    RequestThrottle.markFinished(AdLoader.this.request);
                    AdLoader.this.client = null;
                    AdLoader.this.handleResponse(responseBody);
                }
            }

            // An HTTP failure may still carry a parseable error body; only an ERROR-typed body is
            // reported as a server error.
            public void onHttpError(HttpException error) {
                RequestThrottle.markFinished(AdLoader.this.request);
                AdLoader.this.client = null;

                // A body that fails with JSONException also ends in NETWORK_ERROR.
                try {
                    HttpResponse response = error.getResponse();
                    if (response != null) {
                        String rawResponse = response.getBody();
                        AdResponse errorResponse = AdLoader.this.parser.parse(rawResponse);
                        if (errorResponse.getType() == AdResponse.Type.ERROR) {
                            ErrorResponse gError = (ErrorResponse) errorResponse;
                            String errMessage = gError.getMessage();
                            AdErrorType errorType = AdErrorType.fromCode(gError.getCode(), AdErrorType.ERROR_MESSAGE);
                            AdLoader.this.reportError(errorType.newError(errMessage != null ? errMessage : rawResponse));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Intentionally left blank
                }

                // All other errors we assume they are network errors
                AdLoader.this.reportError(new AdError(AdErrorType.NETWORK_ERROR, error.getMessage()));
            }

            @Override
            public void onError(Exception error) {
                // Stale loads are dropped here, because onHttpError does not check loadCount.
                if (load != loadCount) {
                    return;
                }
                // An exact class match is required, so subclasses of HttpException take the
                // generic network-error path.
                if (HttpException.class.equals(error.getClass())) {
                    onHttpError((HttpException) error);
                } else {
                    AdLoader.this.reportError(new AdError(AdErrorType.NETWORK_ERROR, error.getMessage()));
                }
            }
        };
    }

    /**
     * Safe to call repeatedly: it does nothing once the client is null.
     */
    public void cancel() {
        // cancel the pending request
        if (client != null) {
            // These fields are read when a request opens its connection, so a connected request
            // keeps its timeouts. Dropping its answer relies on loadCount.
            client.setConnectTimeout(1);
            client.setReadTimeout(1);
            client = null;
        }
    }

    /**
     * Starts a load. Order matters: cancel the old request, check connectivity, remember the
     * request, then use the cache or the network.
     */
    public void load(final AdRequest adRequest) {

        cancel();
        // Incremented before the connectivity check, so an older load's answer is dropped even
        // when this load fails early.
        final int load = ++loadCount;

        if (NetworkUtils.getConnectionType(context) == NetworkUtils.ConnectionType.NONE) {
            // The stored request is not replaced on this path.
            reportError(new AdError(AdErrorType.NETWORK_ERROR, "No network connection"));
            return;
        }

        // Stored before the throttle check, because handleResponse and the callbacks read this
        // field.
        request = adRequest;

        // Updates the battery snapshot before the request is built.
        AnalogData.collect(context);

        // When RequestThrottle says this request must not hit the network, a cached response is
        // replayed; with no cache the caller gets LOAD_TOO_FREQUENTLY.
        if (RequestThrottle.isThrottled(adRequest)) {
            String cache = RequestThrottle.getCachedResponse(adRequest);
            if (cache != null) {
                // The cached response is replayed on the caller's thread.
                handleResponse(cache);
            } else {
                // A null message gives "Ad requested too frequently".
                reportError(AdErrorType.LOAD_TOO_FREQUENTLY.newError(null));
            }
            return;
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                DeviceParams.collect(context);

                // Populate extra parameters
                params = adRequest.getParams();

                try {
                    // A timeout of 0 or less keeps the 30 s defaults.
                    client = NetworkUtils.getHttpClient(context, adRequest.timeoutMs);
                    client.postAsync(url, new RequestParams().putAll(params), callback(load));
                } catch (Exception e) {
                    // Runs on the pool thread, so the listener is called off the caller's thread.
                    reportError(AdErrorType.AD_REQUEST_FAILED.newError(e.getMessage()));
                }
            }
        });
    }

    public void setListener(Listener listener) {
        // With no listener, results are dropped but the request is still released.
        this.listener = listener;
    }

}
