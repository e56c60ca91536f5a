package com.facebook.ads.loader;

/** A parsed ad server response: its type and its meta, if it has one. */
public abstract class AdResponse {
    public enum Type {
        ADS,
        ERROR,
        UNKNOWN
    }

    private final Type type;
    private final ResponseMeta meta;

    /**
     * Package-private, so only loader classes create responses; meta is null when the JSON has no
     * meta object.
     */
    AdResponse(Type type, ResponseMeta meta) {
        this.type = type;
        this.meta = meta;
    }

    public Type getType() {
        return type;
    }

    public ResponseMeta getMeta() {
        return meta;
    }
}
