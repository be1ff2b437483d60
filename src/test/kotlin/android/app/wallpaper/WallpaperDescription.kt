package android.app.wallpaper

/**
 * An Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in a method for that
 * version; SDK 35's android-all lacks it, so without this name the shadow, and WallpaperManager
 * with it, cannot load. Nothing calls it.
 */
class WallpaperDescription
