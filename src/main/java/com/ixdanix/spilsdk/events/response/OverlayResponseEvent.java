package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Wrapper for ResponseEvents that indicate that this is an OverlayResponseEvent
 * <p/>
 */
public class OverlayResponseEvent extends ResponseEvent {

    private String url;

    /**
     * Creates an empty OverlayResponseEvent.
     */
    public OverlayResponseEvent() {
        // The url stays null until setUrl is called.
        super();
        LoggingUtil.v("Called OverlayResponseEvent.constructor()");
    }

    /**
     * Constructor which will construct an OverlayResponseEvent from a ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    OverlayResponseEvent(ResponseEvent responseEvent) {
        super();
        LoggingUtil.v("Called OverlayResponseEvent.constructor(ResponseEvent responseEvent)");
        this.setName(responseEvent.getName());
        this.setType(responseEvent.getType());
        this.setAction(responseEvent.getAction());
        this.data = responseEvent.data;
        try {
            // A null data or a missing url key leaves url null.
            if (responseEvent.data.has("url")) {
                this.url = responseEvent.data.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
