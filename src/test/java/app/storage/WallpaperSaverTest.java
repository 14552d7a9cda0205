/*
 * Tests WallpaperSaver's toasts and file naming directly on the test application, with no activity
 * or network. Failure paths are forced from outside: a context whose wallpaper service is null,
 * and a plain file sitting where the wallpaper folder belongs.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.norlevel.hdislamicwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSaverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A 4x4 bitmap is enough to save or set; its content is never checked here.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    @Test
    public void setWallpaperThatFailsShowsTheFailureToast() {
        Context noWallpaperService = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                // Every other service still comes from the real context, so only the wallpaper
                // lookup returns null.
                return Context.WALLPAPER_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        new WallpaperSaver(noWallpaperService).setWallpaper(bitmap);

        assertEquals(context.getString(R.string.toast_wallpaper_set_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveBitmapNamesTheGalleryFromThePreference() {
        WallpaperSaver saver = new WallpaperSaver(context);
        // Writes into the saver's own preferences under gallery_name, so saveBitmap reads this
        // name.
        saver.preferences.prefs.edit().putString("gallery_name", "Family").commit();
        saver.saveBitmap(bitmap);

        // The # in toast_saved is replaced by the gallery name in quotes, so Family becomes
        // "Family".
        assertEquals(context.getString(R.string.toast_saved).replace("#", "\"Family\""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveBitmapKeepsEveryWallpaperSavedBefore() throws Exception {
        // Starts from no folder so the count below holds only this test's files.
        TestSupport.deleteWallpaperFolder();
        File folder = new File(PreferencesStore.directory);
        folder.mkdirs();
        // Creates empty files Wallpaper-0 to Wallpaper-9998. Saving must then add exactly one new
        // file, 9999 + 1 = 10000, without overwriting an existing one.
        for (int n = 0; n < 9999; n++) {
            new File(folder, "Wallpaper-" + n + ".jpg").createNewFile();
        }
        new WallpaperSaver(context).saveBitmap(bitmap);

        assertEquals(10000, folder.listFiles().length);
        // A non-zero length proves the bitmap went into the new name, while the 9999 older files
        // stay empty.
        assertTrue(new File(folder, "Wallpaper-9999.jpg").length() > 0);
        // Cleaned up at the end too, so the 10000 files don't reach other tests.
        TestSupport.deleteWallpaperFolder();
    }

    @Test
    public void saveBitmapThatCannotBeWrittenShowsTheFailureToast() throws Exception {
        TestSupport.deleteWallpaperFolder();
        File folder = new File(PreferencesStore.directory);
        // With the parent present, an empty plain file is created at the folder's own path, so the
        // folder can be neither made nor written into.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        try {
            new WallpaperSaver(context).saveBitmap(bitmap);
        } finally {
            // The finally block removes that file even if saveBitmap throws, leaving the path free
            // for later tests.
            folder.delete();
        }

        assertEquals(context.getString(R.string.toast_saved_failed), ShadowToast.getTextOfLatestToast());
    }
}
