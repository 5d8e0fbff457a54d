// Test set-up: stands in for the API 36 class android.app.wallpaper.WallpaperDescription, which the SDK 35 android-all
// jar lacks. Robolectric 4.18.1's ShadowWallpaperManager names it in its methods, so without it WallpaperManager's first
// use fails in its static initializer (NoClassDefFoundError) and every later use with "Could not initialize class".
package android.app.wallpaper

/**
 * Nothing in its body is needed; a class with this exact package and name is enough for loading.
 */
class WallpaperDescription
