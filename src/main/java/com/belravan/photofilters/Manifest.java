package com.belravan.photofilters;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest {

  /**
   * Wrapper class for {@code uses-permission} elements.
   */
  public static final class permission {
    /**
     * Permission name string, referenced wherever uses-permission is checked.
     */
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
