/*
 * Drives the recent photos tab through the whole MainActivity. The tests cover a full grid, the
 * offline and failed-fetch errors, and pull-to-refresh picking up a photo added to the served
 * folder. The grid and its PhotoAdapter are looked up again on every check, since the fragment may
 * not have set them up when the activity is first built.
 */
package app.gallery.adapter;

import static app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlevel.hdislamicwallpapers.MainActivity;
import com.norlevel.hdislamicwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import app.AppIds;
import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RecentPhotosFragmentTest {

    /**
     * Reads the adapter's photos field directly; the result is null until the fragment has set the
     * grid's adapter.
     */
    private static PhotoAdapter adapter(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.photosHomeFragmentRecyclerView);
        return (PhotoAdapter) grid.getAdapter();
    }

    @Test
    public void fillsTheGridWithTheStandInPhotosAndHidesTheLoader() throws Exception {
        String photoHost = TestSupport.flickr().photoUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photosHomeFragmentRecyclerView);

        // Waits for the fourth cell's image to get a drawable, not only to be laid out: four cells
        // means every served photo is bound, and the drawable shows Picasso has delivered.
        waitUntil(() -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(AppIds.imageView)).getDrawable() != null);
        assertEquals(4, adapter(activity).photos.size());
        // The photo URLs must start with the photo host that TestSupport set in flickr.photos.
        assertTrue(adapter(activity).photos.get(0).getUrl().startsWith(photoHost + "/"));
        // The grid lays photos out three to a row.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loaderPhotoHome).getVisibility());
    }

    @Test
    public void offlineHidesTheLoaderAndShowsTheNetworkError() throws Exception {
        // Goes offline before building the activity, so the first load already sees no network.
        TestSupport.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds at once; the wait only runs the looper one step so that posted work
        // settles before the checks.
        waitUntil(() -> activity.findViewById(R.id.loaderPhotoHome) != null);

        assertEquals(View.GONE, activity.findViewById(R.id.loaderPhotoHome).getVisibility());
        assertEquals(activity.getString(R.string.CommonErrorNetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchShowsTheNetworkError() throws Exception {
        // The activity is built while the server is stopped, so its fetch fails. The wait itself
        // is the assertion: it times out if the toast never shows.
        TestSupport.whileFlickrIsDown(() -> {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> activity.getString(R.string.CommonErrorNetwork).equals(ShadowToast.getTextOfLatestToast()));
            return activity;
        });
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        TestSupport.flickr();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four photos before the refresh, so five afterwards proves the refresh fetched again.
        waitUntil(() -> adapter(activity) != null && adapter(activity).photos.size() == 4);
        Path added = TestSupport.photos().resolve("Refreshed.jpg");
        // Adds a copy of an existing photo under a new name; the next answer lists it, making
        // five.
        Files.copy(TestSupport.photos().resolve("spain_islamic/Alhambra.jpg"), added);
        try {
            SwipeRefreshLayout swipe = activity.findViewById(AppIds.swipeRecycleRecentPhotos);
            // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
            // private mListener field and calls onRefresh as a swipe would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            assertTrue(listener.get(swipe) instanceof RefreshListener);
            // Turns the spinner on first, as the gesture would, so the check below shows that
            // onRefresh turned it off.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

            // Checked right after onRefresh returns, without running the looper: the spinner stops
            // before the new photos arrive.
            assertFalse(swipe.isRefreshing());
            waitUntil(() -> adapter(activity).photos.size() == 5);
        } finally {
            // The finally block removes the added photo so that other tests sharing the server
            // still see four.
            Files.delete(added);
        }
    }
}
