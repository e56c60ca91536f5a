package com.facebook.ads.b.i.a;

/** A request answered with an error status; a() is that response. */
public class m extends Exception {
    private final n response;

    public m(String message, n response) {
        super(message);
        this.response = response;
    }

    public n a() {
        return response;
    }
}
