/*
 * Tests PhotosByCategoryActivity built from the two extras a category row sends, categoryID
 * spain_islamic and categoryName Espagne. open() is public so FullScreenViewActivityTest can reach
 * the full-screen view through this screen. The server has a single photo, Alhambra, for that tag,
 * so the tests wait for a one-photo adapter. The checks cover the title and up button, the loader
 * and network errors, refresh, and the intent a photo tap sends.
 */
package com.norlevel.hdislamicwallpapers.ui.list_photo;

import static app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.domain.Photo;
import com.norlevel.hdislamicwallpapers.ui.full_screen.FullScreenViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.AppIds;
import app.TestSupport;
import app.gallery.adapter.PhotoAdapter;

@RunWith(RobolectricTestRunner.class)
public class PhotosByCategoryActivityTest {

    /** The category screen of Espagne, as a category row opens it. */
    public static PhotosByCategoryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosByCategoryActivity.class)
                .putExtra("categoryID", "spain_islamic").putExtra("categoryName", "Espagne");
        return Robolectric.buildActivity(PhotosByCategoryActivity.class, intent).setup().get();
    }

    private static PhotoAdapter adapter(PhotosByCategoryActivity activity) {
        // Looked up on every call, since tests poll it while the screen is still loading.
        return (PhotoAdapter) ((RecyclerView) activity.findViewById(AppIds.photosRecyclerView)).getAdapter();
    }

    @Test
    public void showsTheCategoryNameAndJustThatTagsPhotos() throws Exception {
        TestSupport.flickr();
        PhotosByCategoryActivity activity = open();
        ActionBar bar = activity.getSupportActionBar();

        // The action bar title is the categoryName extra.
        assertEquals("Espagne", bar.getTitle().toString());
        // The DISPLAY_HOME_AS_UP bit is set, so the up arrow shows, which upGoesBack then uses.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // One photo: only the spain_islamic search result, not the four photos of the recent list.
        waitUntil(() -> adapter(activity).photos.size() == 1);
        assertEquals("Alhambra", adapter(activity).photos.get(0).getTitle());
        assertEquals(View.GONE, activity.findViewById(AppIds.loaderPhotoByCategories).getVisibility());
    }

    @Test
    public void offlineHidesTheLoaderAndShowsTheNetworkError() {
        // Offline before open, so the first load already fails; this test never starts the server.
        TestSupport.goOffline();
        PhotosByCategoryActivity activity = open();

        // Checked straight after setup: the offline case hides the loader and shows the toast
        // without waiting on the looper.
        assertEquals(View.GONE, activity.findViewById(AppIds.loaderPhotoByCategories).getVisibility());
        assertEquals(activity.getString(R.string.CommonErrorNetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchShowsTheNetworkError() throws Exception {
        // The activity is built while the server is stopped; the wait times out if the network
        // error toast never shows.
        TestSupport.whileFlickrIsDown(() -> {
            PhotosByCategoryActivity activity = open();
            waitUntil(() -> activity.getString(R.string.CommonErrorNetwork).equals(ShadowToast.getTextOfLatestToast()));
            return activity;
        });
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        TestSupport.flickr();
        PhotosByCategoryActivity activity = open();
        waitUntil(() -> adapter(activity).photos.size() == 1);
        // Empties the adapter's list by hand after the first load, so a size of 1 after the
        // refresh can only come from a new fetch.
        adapter(activity).photos.clear();
        SwipeRefreshLayout swipe = activity.findViewById(AppIds.swipeRecycleCategoriesPhotos);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turns the spinner on as a swipe would, then calls the private mListener directly, as
        // RecentPhotosFragmentTest does.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // The spinner is already off when onRefresh returns, before the reload lands.
        assertFalse(swipe.isRefreshing());
        waitUntil(() -> adapter(activity).photos.size() == 1);
    }

    @Test
    public void upGoesBack() {
        PhotosByCategoryActivity activity = open();

        // clickMenuItem returns true when the activity handled android.R.id.home, the id of the up
        // button.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // Handling up finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAPhotoOpensItFullScreen() throws Exception {
        TestSupport.flickr();
        PhotosByCategoryActivity activity = open();
        RecyclerView grid = activity.findViewById(AppIds.photosRecyclerView);
        // One cell, holding the Alhambra photo.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        Photo photo = adapter(activity).photos.get(0);
        assertEquals(FullScreenViewActivity.class.getName(), started.getComponent().getClassName());
        // img_link carries the same URL as the adapter's photo, and img_title carries its title.
        assertEquals(photo.getUrl(), started.getStringExtra("img_link"));
        assertEquals("Alhambra", started.getStringExtra("img_title"));
    }
}
