package com.facebook.ads.loader;

/** Error types of ad loading, each with the code the ad server sends for it. */
public enum AdErrorType {
    /**
     * Codes must stay unique, because fromCode returns the first match.
     */
    NETWORK_ERROR(100, "Network error"),
    NO_FILL(101, "No ad to show"),
    LOAD_TOO_FREQUENTLY(102, "Ad requested too frequently"),
    AD_REQUEST_FAILED(103, "Ad request failed"),
    ERROR_MESSAGE(200, "Error"),
    UNKNOWN_RESPONSE(201, "Unknown response"),
    PARSER_FAILURE(202, "Response could not be parsed");

    private final int code;
    private final String message;

    AdErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The type that the server's code names, or the fallback for a code that none has. */
    public static AdErrorType fromCode(int code, AdErrorType fallback) {
        for (AdErrorType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // Example: fromCode(999, ERROR_MESSAGE) returns ERROR_MESSAGE.
        return fallback;
    }

    /** The error of this type, with the given message or else the type's own. */
    public AdError newError(String message) {
        // A null message takes the type's text; NO_FILL gives "No ad to show".
        return new AdError(this, message != null ? message : this.message);
    }
}
