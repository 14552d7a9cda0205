/*
 * Tests FullScreenViewActivity with the intent that a tap in the Espagne grid sends, so the extras
 * are the ones the app builds. tappedPhoto opens PhotosByCategoryActivity, clicks its only photo
 * and returns the recorded intent. open then builds the full-screen activity from that intent, and
 * loadedPicture waits for Picasso's bitmap. Native graphics give real pixels, so the wallpaper
 * compares exactly and the saved file is a real JPEG. Events and ads are counted through log lines
 * under the FirebaseAnalytics and Ads tags.
 */
package com.norlevel.hdislamicwallpapers.ui.full_screen;

import static app.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.ui.list_photo.PhotosByCategoryActivity;
import com.norlevel.hdislamicwallpapers.ui.list_photo.PhotosByCategoryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.AppIds;
import app.TestSupport;
import app.storage.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenViewActivityTest {

    /** What tapping the photo in the Espagne grid starts. */
    private static Intent tappedPhoto() throws Exception {
        // Started before the category screen so that its fetch reaches the server.
        TestSupport.flickr();
        PhotosByCategoryActivity category = PhotosByCategoryActivityTest.open();
        RecyclerView grid = category.findViewById(AppIds.photosRecyclerView);
        // Espagne has one photo on the server, so one cell means the grid is bound.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // The click only records the intent; nothing starts until open() builds the activity from
        // it.
        return shadowOf(category).getNextStartedActivity();
    }

    private static FullScreenViewActivity open(Intent intent) {
        // setup() runs create, start and resume, so onResume's permission request has already
        // happened when this returns.
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    private static Bitmap loadedPicture(FullScreenViewActivity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.imgFullscreen);
        // Runs the looper until Picasso has set the drawable; here it is always a BitmapDrawable.
        waitUntil(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void loadsTheLargeImageAndHidesTheLoader() throws Exception {
        FullScreenViewActivity activity = open(tappedPhoto());

        Bitmap picture = loadedPicture(activity);
        // The loaded bitmap must match the default display's size in pixels, in both width and
        // height.
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(screen.x, picture.getWidth());
        assertEquals(screen.y, picture.getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoader).getVisibility());
    }

    @Test
    public void offlineShowsTheNetworkError() throws Exception {
        // Takes the intent while online and only then cuts the network, so only the full-screen
        // load sees no connection.
        Intent intent = tappedPhoto();
        TestSupport.goOffline();
        FullScreenViewActivity activity = open(intent);

        // Checked without waiting: the error toast is already shown by the time setup returns.
        assertEquals(activity.getString(R.string.CommonErrorNetwork), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoader).getVisibility());
    }

    @Test
    public void setAsWallpaperSetsTheShownPictureLogsTheEventAndShowsTheAd() throws Exception {
        FullScreenViewActivity activity = open(tappedPhoto());
        // Waits for the picture first, because a click before loading only shows the not-loaded
        // message.
        Bitmap picture = loadedPicture(activity);
        activity.findViewById(R.id.llSetWallpaper).performClick();

        assertEquals(activity.getString(R.string.toast_wallpaper_set), ShadowToast.getTextOfLatestToast());
        // The shadow WallpaperManager keeps the bitmap that was set for FLAG_SYSTEM.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares size, config and every pixel, so the wallpaper is exactly the shown
        // picture.
        assertTrue(picture.sameAs(wallpaper));
        // Logs collect per test, so get(0) is this click's event. The message must name the event
        // type, the button and the photo title. It is passed to assertTrue so that a failure
        // prints it.
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.contains("select_content") && event.contains("btn_set_wallpaper") && event.contains("Alhambra"));
        // Exactly one line under Ads after one set.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void downloadSavesAJpegNamingTheGalleryAndTheClosedAdLoadsAgain() throws Exception {
        // Emptied first so the listing below holds only this test's file.
        TestSupport.deleteWallpaperFolder();
        FullScreenViewActivity activity = open(tappedPhoto());
        loadedPicture(activity);
        activity.findViewById(R.id.llDownloadWallpaper).performClick();

        File[] saved = new File(PreferencesStore.directory).listFiles();
        assertEquals(1, saved.length);
        // Only the name's form is fixed: Wallpaper-, some digits, then .jpg.
        assertTrue(saved[0].getName().matches("Wallpaper-\\d+\\.jpg"));
        // The first two bytes must be FF D8, the marker every JPEG file begins with.
        byte[] start = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 2);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, start);
        // With no gallery_name preference set, the toast puts hdislamicwallpaper, in quotes, where
        // the # was.
        assertEquals(activity.getString(R.string.toast_saved).replace("#", "\"hdislamicwallpaper\""),
                ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("btn_download"));
        // A set click after the download logs a second line under Ads, so an ad is shown again on
        // the next action.
        activity.findViewById(R.id.llSetWallpaper).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void setOrDownloadBeforeThePictureHasLoadedSaysSo() throws Exception {
        FullScreenViewActivity activity = open(tappedPhoto());
        // Clicked straight after open, before any wait lets Picasso deliver, so no picture has
        // loaded yet.
        String notLoaded = activity.getString(R.string.msg_picture_not_loaded);

        activity.findViewById(R.id.llSetWallpaper).performClick();
        assertEquals(notLoaded, ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.llDownloadWallpaper).performClick();
        assertEquals(notLoaded, ShadowToast.getTextOfLatestToast());
        // Neither click shows an ad while nothing is loaded.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void theBackImageAndTheBackBarCloseTheScreen() throws Exception {
        // One intent builds two activities, one for each back control: the image button and the
        // bar.
        Intent intent = tappedPhoto();
        FullScreenViewActivity first = open(intent);
        first.findViewById(R.id.imgBackBtn).performClick();
        FullScreenViewActivity second = open(intent);
        second.findViewById(R.id.llBackBtn).performClick();

        // isFinishing is true once finish has been called, before any destroy.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void onResumeAsksForStorageAndMakesTheFolderOnceGranted() throws Exception {
        // Removed first, so its absence below shows the folder is not made before permission is
        // granted.
        TestSupport.deleteWallpaperFolder();
        FullScreenViewActivity activity = open(tappedPhoto());

        // onResume asked for WRITE_EXTERNAL_STORAGE with request code 45, the code the result
        // below must carry.
        assertEquals(45, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The folder still does not exist while the request is pending.
        assertFalse(new File(PreferencesStore.directory).exists());
        // Grants in the shadow application first, so a permission check inside the callback sees
        // the grant, and then delivers the result as the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(45, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The granted callback has made the wallpaper folder.
        assertTrue(new File(PreferencesStore.directory).isDirectory());
    }

    @Test
    public void deniedStorageIsNotAskedForAgainOnResume() throws Exception {
        // Keeps the controller so that pause and resume can be driven by hand.
        ActivityController<FullScreenViewActivity> controller =
                Robolectric.buildActivity(FullScreenViewActivity.class, tappedPhoto()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // Answers with a denial for each of the two permissions asked.
        controller.get().onRequestPermissionsResult(45, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Pause then resume runs onResume a second time.
        controller.pause().resume();

        // assertSame: the last request is still the very object from the first onResume, so no new
        // request was made.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }
}
