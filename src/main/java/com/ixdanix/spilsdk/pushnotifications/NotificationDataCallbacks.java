package com.ixdanix.spilsdk.pushnotifications;

/**
 * Told when a push notification's data arrives; the game registers it through the Builder.
 */
public class NotificationDataCallbacks {
}
