// Plain stand-in for Facebook Audience Network 5.x (com.facebook.ads): ads are not rebuilt here.
// The SDK is served on Maven Central (audience-network-sdk), but this stand-in is used instead:
// every load answers "no fill".
package com.facebook.ads;

/**
 * Declares nothing here, unlike the SDK's Ad, which has loading and destroy methods.
 */
public interface Ad {
}
