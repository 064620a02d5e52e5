// Plain stand-in for Facebook Audience Network 5.x (com.facebook.ads): ads are not rebuilt here.
// The SDK is served on Maven Central (audience-network-sdk), but this stand-in is used instead: the
// error each load reports.
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    /**
     * Only a message is held here; the SDK's AdError also carries an error code.
     */
    private final String mErrorMessage;

    private AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
