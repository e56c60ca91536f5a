package com.facebook.ads.loader;

/** An error response: the server's code and its message, if it sent one. */
public class ErrorResponse extends AdResponse {
    private final int code;
    private final String message;

    /**
     * code is 0 and message null when the server omitted them.
     */
    ErrorResponse(ResponseMeta meta, int code, String message) {
        super(Type.ERROR, meta);
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
