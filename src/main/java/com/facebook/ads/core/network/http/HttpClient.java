/*
 * Runs HTTP requests over HttpURLConnection. get and post call request on the caller's thread,
 * while postAsync runs post on AsyncTask's thread pool and answers through onResponse or onError
 * on the main thread. The timeouts live in fields that request copies into each new connection, so
 * changing them affects only requests not yet configured.
 */
package com.facebook.ads.core.network.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Synchronous HTTP requests; a response with an error status is returned, not thrown. */
public class HttpClient {
    protected int connectTimeout = 30000;
    protected int readTimeout = 30000;

    /** Sets the connect timeout in ms. */
    public void setConnectTimeout(int timeoutMs) {
        connectTimeout = timeoutMs;
    }

    /** Sets the read timeout in ms. */
    public void setReadTimeout(int timeoutMs) {
        readTimeout = timeoutMs;
    }

    /** GET, with the params in the query. */
    public HttpResponse get(String url, RequestParams params) throws IOException {
        return request("GET", url, params);
    }

    public HttpResponse post(String url, RequestParams params) throws IOException {
        return request("POST", url, params);
    }

    /**
     * POSTs in the background and answers on the main thread; a status of 400 or more reaches the
     * callback as an HttpException holding the response.
     */
    public void postAsync(final String url, final RequestParams params, final HttpCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... none) {
                try {
                    HttpResponse response = post(url, params);
                    // A status of 400 or more becomes an HttpException carrying the response; for
                    // example, 404 gives the message "HTTP 404".
                    return response.getStatusCode() >= 400 ? new HttpException("HTTP " + response.getStatusCode(), response) : response;
                } catch (Exception e) {
                    // Any exception, IOException included, is returned as the result so that
                    // onPostExecute can route it to onError.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The result is either an HttpResponse or an Exception, so this type test picks
                // the callback.
                if (result instanceof HttpResponse) {
                    callback.onResponse((HttpResponse) result);
                } else {
                    callback.onError((Exception) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected HttpResponse request(String method, String url, RequestParams params) throws IOException {
        if (params != null && "GET".equals(method)) {
            // GET params go in the query: "/ads?x=1" with {y: "a b"} becomes "/ads?x=1&y=a+b".
            // params is then nulled so no body is written.
            url += (url.contains("?") ? "&" : "?") + params.encode();
            params = null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method);
            // A POST with null params sends no body.
            if (params != null) {
                byte[] body = params.encode().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Error statuses are read from the error stream, which can be null and then gives a
            // null body.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return response(status, in == null ? null : read(in));
        } finally {
            // The connection is released even when reading throws.
            connection.disconnect();
        }
    }

    /**
     * Overridable hook that builds the returned response.
     */
    protected HttpResponse response(int statusCode, String body) {
        return new HttpResponse(statusCode, body);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The bytes are decoded once, at the end, so a multi-byte UTF-8 character split across two
        // 4096-byte reads still decodes correctly.
        return bytes.toString("UTF-8");
    }
}
