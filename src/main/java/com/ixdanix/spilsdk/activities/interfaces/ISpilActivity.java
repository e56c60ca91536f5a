package com.ixdanix.spilsdk.activities.interfaces;

/**
 * Package-private, so code outside this package reaches these methods only through
 * ISpilActivityAdvanced, which extends it. Methods returning String hand back the data as text,
 * for example a JSON object from getConfigAll.
 */
interface ISpilActivity
{
    /**
     * Request the SDK main parameters from the SPIL API.
     */
    void requestPackages();

    /**
     *Get all packages info
     */
    String getAllPackages();

    /**
     * Get specific package info.
     */
    String getPackage(String packageValue);

    /**
     * Enables push notifications from SPIL.
     */
    void enableNotifications();

    /**
     * Disable push notifications from SPIL.
     */
    void disableNotification();

    /**
     * Get the current message flow in a string.
     */
    String getLog();

    /**
     * Clean the current message log array.
     */
    void clearLog();

    /**
     * Register the SDK for push notifications from SPIL dynamically using senderId.
     */
    void registerDevice(String senderId);

    /**
     * Get the SPIL user id.
     */
    String getSpilUserId();

    /**
     * Set the plugin information.
     */
    void setPluginInformation(String pluginInfo, String pluginVersion);

    /**
     * Track an event with its data.
     */
    void trackEvent(final String eventName, final String eventData);

    /**
     * Get a config parameter related to a key.
     */
    String getConfigValue(String key);

    /**
     * Get all the config params available.
     * @return String JSONObject
     */
    String getConfigAll();

    /**
     * Get specific promotion info.
     */
    String getPromotion(String promotionId);
}
