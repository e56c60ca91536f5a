/*
 * Holds six on/off flags for the requests the SDK makes by itself. Each flag is a plain boolean
 * with a matching getter and setter, and the field initializers start every flag at true. Nothing
 * in this class reads the flags, so a setter changes only what the matching getter returns
 * afterwards.
 */
package com.ixdanix.spilsdk;

/**
 * On/off switches for the requests the SDK makes by itself. Each is on until the Builder turns it
 * off.
 */
public class SpilSdkSettings {
    private boolean advertisementInitRequest = true;
    private boolean configRequest = true;
    private boolean gameDataRequest = true;
    private boolean gameStateRequest = true;
    private boolean packagesRequest = true;
    private boolean playerDataRequest = true;

    public boolean isAdvertisementInitRequest() { return advertisementInitRequest; }

    /**
     * Each setter stores any value without checks or notification, so a request can also be turned
     * back on; the other five setters behave the same way.
     */
    public void setAdvertisementInitRequest(boolean value) { advertisementInitRequest = value; }

    public boolean isConfigRequest() { return configRequest; }

    public void setConfigRequest(boolean value) { configRequest = value; }

    public boolean isGameDataRequest() { return gameDataRequest; }

    public void setGameDataRequest(boolean value) { gameDataRequest = value; }

    public boolean isGameStateRequest() { return gameStateRequest; }

    public void setGameStateRequest(boolean value) { gameStateRequest = value; }

    public boolean isPackagesRequest() { return packagesRequest; }

    public void setPackagesRequest(boolean value) { packagesRequest = value; }

    public boolean isPlayerDataRequest() { return playerDataRequest; }

    public void setPlayerDataRequest(boolean value) { playerDataRequest = value; }
}
