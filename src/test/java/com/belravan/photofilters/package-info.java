/** The app runs with real pixels in every test, so that pictures, screens and saved files hold them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.belravan.photofilters;

import org.robolectric.annotation.GraphicsMode;
