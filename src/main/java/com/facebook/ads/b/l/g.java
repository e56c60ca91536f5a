package com.facebook.ads.b.l;

import com.facebook.ads.b.f.d;

/** An error response: the server's code and its message, if it sent one. */
public class g extends e {
    private final int code;
    private final String message;

    g(d meta, int code, String message) {
        super(a_2.ERROR, meta);
        this.code = code;
        this.message = message;
    }

    public String c() {
        return message;
    }

    public int d() {
        return code;
    }
}
