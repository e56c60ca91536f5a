/*
 * Heartbeat event that adds nothing to Event beyond logging a verbose line when created.
 */
package com.ixdanix.spilsdk.events;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

public class HeartbeatEvent extends Event {

    /**
     * Creates a new heartbeat event
     */
    public HeartbeatEvent() {
        LoggingUtil.v("Called HeartbeatEvent.constructor()");
    }
}
