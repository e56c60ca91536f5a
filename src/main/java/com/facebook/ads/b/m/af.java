package com.facebook.ads.b.m;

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

/**
 * Fires a tracking URL in the background with optional extra query parameters and headers.
 */
public class af extends AsyncTask
{
    private static final String a = af.class.getSimpleName();
    private static final Set<String> b_3 = new HashSet<>();

    /**
     * Placeholder values that are never requested.
     */
    static
    {
        b_3.add("#");
        b_3.add("null");
    }

    private Map<String, String> d;
    private Map<String, String> c;

    public af()
    {
        this(null, null);
    }

    public af(Map<String, String> params)
    {
        this(params, null);
    }

    /**
     * The maps are copied, so later changes by the caller do not affect this task.
     */
    public af(Map<String, String> params, Map<String, String> headers)
    {
        this.c = params != null ? new HashMap<>(params) : null;
        this.d = headers != null ? new HashMap<>(headers) : null;
    }

    /**
     * Leaves the URL unchanged if any part is empty. Otherwise it appends with "?" or "&",
     * depending on whether a query already exists.
     */
    private String a(String str, String param, String value)
    {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(param) || TextUtils.isEmpty(value) ? str : (str + (str.contains("?") ? "&" : "?") + param + "=" + URLEncoder.encode(value));
    }

    /**
     * True only on HTTP 200. Without headers it sends the first request form; with headers it
     * sends the second one with the headers as params.
     */
    private boolean a(String url)
    {
        boolean z = true;
        HttpClient client = NetworkUtils.getHttpClient();
        try
        {
            if (d == null || d.size() == 0)
            {
                if (client.get(url, null).getStatusCode() != 200)
                {
                    z = false;
                }
            } else
            {
                RequestParams params = new RequestParams();
                params.putAll(d);
                if (client.post(url, params).getStatusCode() != 200)
                {
                    z = false;
                }
            }
        } catch (Exception e)
        {
            Log.e(a, "Error opening url: " + url, e);
            z = false;
        }
        return z;
    }

    private String b(String str)
    {
        try
        {
            // Failure to add the analog parameter is ignored, and the URL is sent without it.
            str = a(str, "analog", JsonUtils.toJsonString(AnalogData.get()));
        } catch (Exception e)
        {
        }
        return str;
    }

    protected Void a(String... urls)
    {
        String url = urls[0];
        if (!TextUtils.isEmpty(url) && !b_3.contains(url))
        {
            String fullUrl = b(url);
            if (c != null && !c.isEmpty())
            {
                for (Map.Entry<String, String> mapItem : c.entrySet())
                {
                    fullUrl = a(fullUrl, mapItem.getKey(), mapItem.getValue());
                }
            }

            // at most two attempts
            int tryCount = 1;
            // The URL is tried at most twice: tryCount 1 and 2 each make a request, and 3 stops
            // the loop. It also stops at the first success.
            do
            {
                int i = tryCount + 1;
                if (tryCount > 2 || a(fullUrl)) break;
                tryCount = i;
            } while (true);
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return a((String[]) params);
    }
}
