package com.facebook.ads.b.l;

import com.facebook.ads.b.f.d;

/** A parsed ad server response: its kind and its meta, if it has one. */
public abstract class e {
    public enum a_2 {
        ADS,
        ERROR,
        UNKNOWN
    }

    private final a_2 kind;
    private final d meta;

    e(a_2 kind, d meta) {
        this.kind = kind;
        this.meta = meta;
    }

    public a_2 a() {
        return kind;
    }

    public d b() {
        return meta;
    }
}
