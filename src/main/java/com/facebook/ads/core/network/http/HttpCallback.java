package com.facebook.ads.core.network.http;

/** Outcome of an asynchronous request. */
public interface HttpCallback {
    /**
     * From postAsync this gets only statuses below 400. Higher statuses reach onError as
     * HttpException.
     */
    void onResponse(HttpResponse response);

    void onError(Exception error);
}
