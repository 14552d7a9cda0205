/*
 * Clears Picasso's private static singleton by reflection before WallpaperApplication.onCreate
 * sets a new one, because setSingletonInstance throws once an instance exists. A missing field
 * surfaces as IllegalStateException, so the app start fails at once.
 */
package com.norlevel.hdislamicwallpapers;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric starts this in place of WallpaperApplication in the tests. The app sets Picasso's
 * instance when it starts, once a process; a test run starts the app for every test in one
 * process, so the last test's instance is let go first.
 */
public class TestWallpaperApplication extends WallpaperApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
