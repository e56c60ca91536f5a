package com.ixdanix.spilsdk.events;

import com.ixdanix.spilsdk.events.response.ResponseEvent;

/**
 * Receives the backend's answer to one tracked event.
 */
public interface EventActionListener {
    void onResponse(ResponseEvent responseEvent);
}
