/*
 * Each constant carries a numeric id, a name equal to the constant's own, and a message. Ids are
 * set by hand (1 and 2 here), so a new constant needs an id not yet used.
 */
package com.ixdanix.spilsdk.utils.error;

/**
 * Errors reported to the game through the callbacks.
 */
public enum ErrorCodes {
    SplashScreenLoadError(1, "SplashScreenLoadError", "The splash screen could not be loaded"),
    DailyBonusLoadError(2, "DailyBonusLoadError", "The daily bonus screen could not be loaded");

    private final int id;
    private final String name;
    private final String message;

    ErrorCodes(int id, String name, String message) {
        this.id = id;
        this.name = name;
        this.message = message;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getMessage() { return message; }
}
