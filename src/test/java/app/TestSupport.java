/*
 * The two static fields are the shared state. flickr() fills both on its first call, and photos()
 * and whileFlickrIsDown both go through it, so whichever of them a test calls first starts the
 * server. Tests that need the server call flickr() before building an activity. whileFlickrIsDown
 * replaces the instance on the same port, so the system properties set once stay valid.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import flickr.FlickrStandIn;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.storage.ApplicationHolder;
import app.storage.PreferencesStore;

/**
 * What the tests share: the Flickr stand-in on 127.0.0.1 (one for the whole run, since the app
 * builds its API client once), waiting on the main looper, going offline, and a clean wallpaper folder.
 */
public final class TestSupport {
    /**
     * Null until the first flickr() call; after that it is only ever replaced, by
     * whileFlickrIsDown.
     */
    private static FlickrStandIn flickr;

    /**
     * Temporary copy of stubs/server/photos, so tests can add and delete files without touching
     * the shipped folder; restarts reuse this same path.
     */
    private static Path photos;

    /**
     * Starts the stand-in once, on a copy of the photos that stubs/ ships (see photos()), and
     * points the app at it.
     */
    public static synchronized FlickrStandIn flickr() throws Exception {
        // Together with synchronized, this null check makes the first caller start the server and
        // every later caller get the same instance.
        if (flickr == null) {
            photos = Files.createTempDirectory("photos");
            Path shipped = Paths.get("stubs/server/photos");
            try (Stream<Path> files = Files.walk(shipped)) {
                // Files.walk yields each directory before its contents, and copying a directory
                // creates it empty, so subfolders such as spain_islamic exist before their files
                // arrive; the root maps to photos itself, which REPLACE_EXISTING lets through
                // while that folder is still empty.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, photos.resolve(shipped.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            flickr = FlickrStandIn.start(0, photos);
            // Set once per JVM and never updated, since restarts keep the port.
            System.setProperty("flickr.rest", flickr.restUrl());
            System.setProperty("flickr.photos", flickr.photoUrl());
        }
        return flickr;
    }

    /** The folder the stand-in serves: a photo added there shows in its next answer. */
    public static Path photos() throws Exception {
        // Called for its effect: the field is set only once the server has started.
        flickr();
        return photos;
    }

    /**
     * Runs the main looper, moving the clock on (Picasso hands its results over after a delay),
     * until the condition holds; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, separate from the looper clock that idleFor moves on, so a
        // condition that never holds fails after about ten real seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short real sleep gives work on other threads time to post back before the next
            // idle.
            Thread.sleep(20);
        }
    }

    /** Runs the step with the stand-in stopped, so that every request to it fails, then starts it again. */
    public static void whileFlickrIsDown(Callable<?> step) throws Exception {
        // Reads the port before stopping; flickr() here also starts the server if no test has yet.
        int port = URI.create(flickr().photoUrl()).getPort();
        flickr.stop();
        try {
            step.call();
        } finally {
            // Runs in finally, so even a failing step leaves the server running on the same port
            // and folder for later tests.
            flickr = FlickrStandIn.start(port, photos);
        }
    }

    public static void goOffline() {
        // ApplicationHolder.application is the current test's application, set in
        // WallpaperApplication.onCreate; the offline tests then expect the network error toast.
        ConnectivityManager manager = (ConnectivityManager) ApplicationHolder.application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Removes the folder the app saves wallpapers in, with what it holds. */
    public static void deleteWallpaperFolder() {
        // listFiles() returns null when the folder is missing or is a plain file, and the loop
        // then has nothing to delete. A folder must be empty before File.delete removes it, so its
        // files go first.
        File[] files = new File(PreferencesStore.directory).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        // Also removes a plain file standing at that path, as
        // saveBitmapThatCannotBeWrittenShowsTheFailureToast creates.
        new File(PreferencesStore.directory).delete();
    }
}
