package com.facebook.ads.core.network.http;

/** A request answered with an error status; getResponse() is that response. */
public class HttpException extends Exception {
    /**
     * Holds the error response, whose body AdLoader parses for a server error.
     */
    private final HttpResponse response;

    public HttpException(String message, HttpResponse response) {
        super(message);
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }
}
