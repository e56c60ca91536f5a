package com.facebook.ads.b.i.a;

import android.os.AsyncTask;

import com.facebook.ads.core.network.http.HttpClient;
import com.facebook.ads.core.network.http.HttpResponse;

import java.io.IOException;

/** HttpClient under its short names, with its asynchronous request. */
public class a_2 extends HttpClient {

    /** Sets the connect timeout in ms. */
    public void c(int timeoutMs) {
        connectTimeout = timeoutMs;
    }

    /** Sets the read timeout in ms. */
    public void b(int timeoutMs) {
        readTimeout = timeoutMs;
    }

    public p b() {
        return new p();
    }

    /** GET, with the params in the query. */
    public n a(String url, p params) throws IOException {
        return (n) request("GET", url, params);
    }

    public n b(String url, p params) throws IOException {
        return (n) post(url, params);
    }

    /**
     * POSTs in the background and answers on the main thread; a status of 400 or more reaches the
     * callback as an m holding the response.
     */
    public void a(final String url, final p params, final b callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... none) {
                try {
                    n response = b(url, params);
                    return response.a() >= 400 ? new m("HTTP " + response.a(), response) : response;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof n) {
                    callback.a((n) result);
                } else {
                    callback.a((Exception) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected HttpResponse response(int statusCode, String body) {
        return new n(statusCode, body);
    }
}
