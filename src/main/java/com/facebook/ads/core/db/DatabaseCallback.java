package com.facebook.ads.core.db;

/** Result of an asynchronous database call, delivered on the main thread. */
public abstract class DatabaseCallback<T> {
    /**
     * Both do nothing by default; a subclass overrides what it needs.
     */
    public void onError(int callCount, String errorMessage) {
    }

    public void onSuccess(T result) {
    }
}
