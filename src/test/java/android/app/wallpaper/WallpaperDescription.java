package android.app.wallpaper;

/**
 * Stand-in for Android 16's WallpaperDescription, which Robolectric 4.18.1's ShadowWallpaperManager
 * names in its fields and methods but which SDK 35's android-all lacks: without it the shadow does
 * not load and WallpaperManager can't be used in the host. Only its name is needed on the paths
 * the tests take (setBitmap, getBitmap).
 */
public final class WallpaperDescription {
}
