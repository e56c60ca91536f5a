package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Wrapper for ResponseEvents that indicate that this is a Notification.
 * <p/>
 */
public class NotificationResponseEvent extends ResponseEvent {

    /**
     * Constructor which will construct a NotificationResponseEvent from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    NotificationResponseEvent(ResponseEvent responseEvent) {
        // There is no explicit super call, so the implicit no-argument ResponseEvent constructor
        // runs first.
        LoggingUtil.v("Called NotificationResponseEvent.constructor(ResponseEvent responseEvent)");
        try {
            //transferring data to the wrapper
            this.setName(responseEvent.getName());
            this.setType(responseEvent.getType());
            this.setAction(responseEvent.getAction());
            // This shares the source event's data object by reference.
            this.data = responseEvent.data;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
