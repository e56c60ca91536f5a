package com.ixdanix.spilsdk;

/**
 * The backend the SDK talks to. Its address is a setting: the Java system property that the
 * environment names.
 */
public enum SpilEnvironment {
    /**
     * The constant holds the name of the property, not the URL.
     */
    PRODUCTION("spil.backend.url");

    private final String urlProperty;

    SpilEnvironment(String urlProperty) {
        this.urlProperty = urlProperty;
    }

    /**
     * @return the backend's base URL, or null while the setting is absent
     */
    public String getUrl() {
        // Read on every call, so a property set later takes effect.
        return System.getProperty(urlProperty);
    }
}
