package com.facebook.ads.loader;

/** An ad loading error: its type and message. */
public class AdError {
    /**
     * Built by AdErrorType.newError, or directly with a message.
     */
    private final AdErrorType type;
    private final String message;

    public AdError(AdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public AdErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
