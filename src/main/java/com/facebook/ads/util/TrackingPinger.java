/*
 * Sends a tracking request on a background thread. Only the first URL passed to execute is used,
 * and it is skipped when empty or a placeholder. Otherwise an "analog" query parameter built from
 * AnalogData is added, then any query parameters given at construction. The URL is sent by GET
 * when there are no headers, else by POST. The task result is always null.
 */
package com.facebook.ads.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.core.network.http.HttpClient;
import com.facebook.ads.core.network.http.RequestParams;
import com.facebook.ads.core.util.AnalogData;
import com.facebook.ads.core.util.JsonUtils;
import com.facebook.ads.core.util.NetworkUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackingPinger extends AsyncTask
{
    private static final String TAG = TrackingPinger.class.getSimpleName();
    /**
     * Values treated as "no URL", so nothing is sent for them.
     */
    private static final Set<String> PLACEHOLDER_URLS = new HashSet<>();

    static
    {
        PLACEHOLDER_URLS.add("#");
        PLACEHOLDER_URLS.add("null");
    }

    private Map<String, String> headers;
    private Map<String, String> queryParams;

    public TrackingPinger()
    {
        this(null, null);
    }

    public TrackingPinger(Map<String, String> params)
    {
        this(params, null);
    }

    public TrackingPinger(Map<String, String> params, Map<String, String> headers)
    {
        // Both maps are copied, so later changes by the caller do not reach this task. Null stays
        // null and means nothing extra to add.
        this.queryParams = params != null ? new HashMap<>(params) : null;
        this.headers = headers != null ? new HashMap<>(headers) : null;
    }

    private String addParam(String url, String param, String value)
    {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(param) || TextUtils.isEmpty(value) ? url : (url + (url.contains("?") ? "&" : "?") + param + "=" + URLEncoder.encode(value));
    }

    private boolean ping(String url)
    {
        // Success means status 200. Any other status or any exception counts as failure, and
        // exceptions are logged, not thrown.
        boolean success = true;
        HttpClient client = NetworkUtils.getHttpClient();
        try
        {
            if (headers == null || headers.size() == 0)
            {
                if (client.get(url, null).getStatusCode() != 200)
                {
                    success = false;
                }
            } else
            {
                // The header map is sent as POST request parameters, not as HTTP headers.
                RequestParams params = new RequestParams();
                params.putAll(headers);
                if (client.post(url, params).getStatusCode() != 200)
                {
                    success = false;
                }
            }
        } catch (Exception e)
        {
            Log.e(TAG, "Error opening url: " + url, e);
            success = false;
        }
        return success;
    }

    private String addAnalog(String url)
    {
        try
        {
            // If building the analog JSON fails, the url is kept unchanged so the ping still goes
            // out.
            url = addParam(url, "analog", JsonUtils.toJsonString(AnalogData.get()));
        } catch (Exception e)
        {
        }
        return url;
    }

    protected Void fire(String... urls)
    {
        // Any URLs after the first are ignored.
        String url = urls[0];
        if (!TextUtils.isEmpty(url) && !PLACEHOLDER_URLS.contains(url))
        {
            String fullUrl = addAnalog(url);
            if (queryParams != null && !queryParams.isEmpty())
            {
                for (Map.Entry<String, String> mapItem : queryParams.entrySet())
                {
                    fullUrl = addParam(fullUrl, mapItem.getKey(), mapItem.getValue());
                }
            }

            // at most two attempts
            int tryCount = 1;
            do
            {
                // Pings run with tryCount 1 and 2. After a second failure tryCount becomes 3, and
                // the check breaks before a third ping.
                if (tryCount > 2 || ping(fullUrl)) break;
                tryCount++;
            } while (true);
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The cast expects execute to have been called with String arguments.
        return fire((String[]) params);
    }
}
