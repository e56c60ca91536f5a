package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Wrapper for ResponseEvents that indicate that this response will carry Config information. Will carry the configuration
 * in the configJSON variable.
 * <p/>
 */
public class ConfigResponseEvent extends ResponseEvent {

    /**
     * Config JSON object
     */
    private String configJSON;


    /**
     * Constructor which will construct a ConfigResponseEvent from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    ConfigResponseEvent(ResponseEvent responseEvent) {
        super();
        LoggingUtil.v("Called ConfigResponseEvent.ConfigResponseEvent(ResponseEvent responseEvent)");
        try {
            //transferring data to the wrapper
            if (responseEvent.data != null) {
                // This is a string snapshot; later changes to data do not update configJSON.
                this.configJSON = responseEvent.data.toString();
            }
            this.setName(responseEvent.getName());
            this.setType(responseEvent.getType());
            this.setAction(responseEvent.getAction());
            this.data = responseEvent.data;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the config JSON object.
     *
     * @return configJSON (String)
     */
    public String getConfigJSON() {
        return configJSON;
    }

    /**
     * Set the config JSON object.
     *
     * @param configJSON (String) to be set at the config object.
     */
    public void setConfigJSON(String configJSON) {
        this.configJSON = configJSON;
    }

}
