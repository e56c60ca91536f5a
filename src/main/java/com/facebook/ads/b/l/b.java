package com.facebook.ads.b.l;

import android.content.Context;

import com.facebook.ads.b.d_2;
import com.facebook.ads.b.f.i;
import com.facebook.ads.b.j_2;
import com.facebook.ads.core.network.http.HttpCallback;
import com.facebook.ads.core.network.http.HttpClient;
import com.facebook.ads.core.network.http.HttpException;
import com.facebook.ads.core.network.http.HttpResponse;
import com.facebook.ads.core.util.AnalogData;
import com.facebook.ads.core.util.NetworkUtils;
import com.facebook.ads.util.ag;
import com.facebook.ads.util.m;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

/**
 * Loads one ad request at a time: a new request cancels any pending one, whose answer then reaches
 * no one, and every outcome ends with a cancel so the reference to the in-flight request is dropped.
 */
public class b {

    public interface a_2 {
        void a(d_2 error);

        void a(f adObject);
    }

    /**
     * One cached pool shared by all instances, so request setup runs off the caller's thread; idle
     * threads are reused instead of one per request.
     */
    private final static ag i_3 = new ag();
    private final static ThreadPoolExecutor j = (ThreadPoolExecutor) Executors.newCachedThreadPool(i_3);

    private final Context b_3;
    private final String h;
    private final d c_3;
    private final j_2 d_3;

    private volatile HttpClient g;

    /** Counts the loads; an answer reaches the listener only while its load is the latest. */
    private volatile int k;

    private a_2 e_3;

    Map<String, String> a;
    private com.facebook.ads.b.f.f f;

    public b(Context context) {
        b_3 = context.getApplicationContext();
        c_3 = d.a();
        d_3 = new j_2(b_3);
        h = c.a();
    }

    /**
     * Reports the error to the listener, if one is set, and then cancels any request still
     * pending.
     */
    private void a(d_2 error) {
        if (e_3 != null) {
            e_3.a(error);
        }

        a();
    }

    /**
     * Delivers the parsed ad and then releases the pending request, in the same order as the error
     * path.
     */
    private void a(f adObject) {
        if (e_3 != null) {
            e_3.a(adObject);
        }
        a();
    }

    /**
     * Parses a raw response, from the network or from the cache, and routes it to exactly one
     * success or error callback. Any parse or cast exception becomes PARSER_FAILURE, so callers
     * always get a callback.
     */
    private void a(String response) {
        try {
            e adResponse = c_3.a(response);

            // Handle response meta
            com.facebook.ads.b.f.d meta = adResponse.b();
            // Meta is applied before dispatch so the settings it carries take effect before the
            // listener sees the result.
            if (meta != null) {
                d_3.a(meta.b());
                m.a(meta.a().c(), f);
            }

            // Handle response
            switch (adResponse.a()) {
                case ADS:
                    f adObject = (f) adResponse;
                    // The raw response is stored through m only when meta enables it; the cache
                    // path in the request method reads it back.
                    if (meta != null && meta.a().d()) {
                        m.a(response, f);
                    }
                    a(adObject);
                    break;
                case ERROR: {
                    g errorResponse = (g) adResponse;
                    String errMessage = errorResponse.c();
                    com.facebook.ads.b.a_2 errorType = com.facebook.ads.b.a_2.a(errorResponse.d(), com.facebook.ads.b.a_2.ERROR_MESSAGE);
                    // Falls back to the whole response body when the server sent no message.
                    a(errorType.a(errMessage != null ? errMessage : response));
                    break;
                }
                default:
                    a(com.facebook.ads.b.a_2.UNKNOWN_RESPONSE.a(response));
                    break;
            }
        } catch (Exception e) {
            a(com.facebook.ads.b.a_2.PARSER_FAILURE.a(e.getMessage()));
        }
    }

    /**
     * Builds the HTTP callback of the given load. Each branch releases f through m and clears g
     * before dispatching, so a late cancel does not touch a finished request; the answer of a load
     * that a newer one replaced is dropped.
     */
    private HttpCallback b(final int load) {
        return new HttpCallback() {

            @Override
            public void onResponse(HttpResponse response) {
                if (response != null && load == k) {
                    String responseBody = response.getBody();
                    m.b(b.this.f);
                    b.this.g = null;
                    b.this.a(responseBody);
                }
            }

            // An HTTP failure may still carry a parseable error body; only an ERROR-typed body is
            // reported as a server error.
            public void onHttpError(HttpException error) {
                m.b(b.this.f);
                b.this.g = null;

                try {
                    HttpResponse response = error.getResponse();
                    if (response != null) {
                        String rawResponse = response.getBody();
                        e errorResponse = b.this.c_3.a(rawResponse);
                        if (errorResponse.a() == e.a_2.ERROR) {
                            g gError = (g) errorResponse;
                            String errMessage = gError.c();
                            com.facebook.ads.b.a_2 errorType = com.facebook.ads.b.a_2.a(gError.d(), com.facebook.ads.b.a_2.ERROR_MESSAGE);
                            b.this.a(errorType.a(errMessage != null ? errMessage : rawResponse));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Intentionally left blank
                }

                // All other errors we assume they are network errors
                b.this.a(new d_2(com.facebook.ads.b.a_2.NETWORK_ERROR, error.getMessage()));
            }

            @Override
            public void onError(Exception error) {
                if (load != k) {
                    return;
                }
                // An exact class match is required, so subclasses of HttpException take the
                // generic network-error path.
                if (HttpException.class.equals(error.getClass())) {
                    onHttpError((HttpException) error);
                } else {
                    b.this.a(new d_2(com.facebook.ads.b.a_2.NETWORK_ERROR, error.getMessage()));
                }
            }
        };
    }

    /**
     * Safe to call repeatedly: it does nothing once g is null.
     */
    public void a() {
        // cancel the pending request
        if (g != null) {
            g.setConnectTimeout(1);
            g.setReadTimeout(1);
            g = null;
        }
    }

    /**
     * Starts a load. Order matters: cancel the old request, check connectivity, remember the
     * request, then use the cache or the network.
     */
    public void a(final com.facebook.ads.b.f.f adRequest) {

        a();
        final int load = ++k;

        if (NetworkUtils.getConnectionType(b_3) == NetworkUtils.ConnectionType.NONE) {
            a(new d_2(com.facebook.ads.b.a_2.NETWORK_ERROR, "No network connection"));
            return;
        }

        f = adRequest;

        AnalogData.collect(b_3);

        // When m says this request must not hit the network, a cached response is replayed; with
        // no cache the caller gets LOAD_TOO_FREQUENTLY.
        if (m.a(adRequest)) {
            String cache = m.c(adRequest);
            if (cache != null) {
                a(cache);
            } else {
                a(com.facebook.ads.b.a_2.LOAD_TOO_FREQUENTLY.a(null));
            }
            return;
        }

        j.submit(new Runnable() {
            @Override
            public void run() {
                i.b(b_3);

                // Populate extra parameters
                a = adRequest.e();

                try {
                    g = NetworkUtils.getHttpClient(b_3, adRequest.e_3);
                    g.postAsync(h, g.newParams().putAll(a), b(load));
                } catch (Exception e) {
                    a(com.facebook.ads.b.a_2.AD_REQUEST_FAILED.a(e.getMessage()));
                }
            }
        });
    }

    public void a(a_2 listener) {
        this.e_3 = listener;
    }

}
