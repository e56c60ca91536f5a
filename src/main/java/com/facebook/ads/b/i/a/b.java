package com.facebook.ads.b.i.a;

/** Outcome of an asynchronous request. */
public interface b {
    void a(n response);

    void a(Exception error);
}
