package android.app.wallpaper;

/**
 * Test host fix: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in one
 * method's signature, and android-all 15 (SDK 35) lacks it, so the shadow cannot load. This empty
 * class lets it load; neither the app nor the shadow's SDK 35 methods use it.
 */
public final class WallpaperDescription {
}
