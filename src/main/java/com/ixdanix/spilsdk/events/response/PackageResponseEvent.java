package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Wrapper for ResponseEvents that indicate that this is a packageResponseEvent. Will carry the package information in the packageJSON variable.
 * <p/>
 */
public class PackageResponseEvent extends ResponseEvent {

    /**
     * JSON object with the package information.
     */
    private String packageJSON;

    /**
     * Constructor which will construct a PackageResponseEvent from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    PackageResponseEvent(ResponseEvent responseEvent) {
        super();
        LoggingUtil.v("Called PackageResponseEvent.constructor(ResponseEvent responseEvent)");

        try {
            //transferring data to the wrapper
            if (responseEvent.data != null) {
                // The string is taken once at construction and does not follow later edits to
                // data.
                this.packageJSON = responseEvent.data.toString();
            }
            this.setName(responseEvent.getName());
            this.setType(responseEvent.getType());
            this.setAction(responseEvent.getAction());
            // Shares the source's data object, so changes through either event are visible in
            // both.
            this.data = responseEvent.data;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the packageJSON object.
     *
     * @return packageJSON (String)
     */
    public String getPackageJSON() {
        return packageJSON;
    }

    /**
     * Set the packageJSON object.
     *
     * @param packageJSON (String) to be set at the packageJSON object
     */
    public void setPackageJSON(String packageJSON) {
        this.packageJSON = packageJSON;
    }

}
