/**
 * The app runs with real pixels in every test, so that pictures, screens and saved files hold them.
 * TLS to the asset hosts runs on the JVM's own providers: with Conscrypt put first, the JVM's
 * HttpsURLConnection fails to start a handshake.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.belravan.photofilters;

import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
