package com.ixdanix.spilsdk.models.playerdata;

/**
 * The player's external identity: the provider (for example a social network) and the user id
 * there.
 */
public class UserProfile {
    private String provider;
    private String userID;

    /**
     * PlayerDataUtil stores this through Gson, so these field names are the keys of the stored
     * JSON.
     */
    public UserProfile(String provider, String userID) {
        this.provider = provider;
        this.userID = userID;
    }

    public String getProvider() { return provider; }

    public String getUserID() { return userID; }
}
