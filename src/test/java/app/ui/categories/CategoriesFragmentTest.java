/*
 * Hosts CategoriesFragment alone in a bare FragmentActivity and checks its ten rows and where a
 * tap leads. RecyclerView binds only rows near the visible area, so each row is scrolled to and
 * waited for before its title is read. Each row's image arrives later still and needs its own
 * wait.
 */
package app.ui.categories;

import static app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.norlevel.hdislamicwallpapers.ui.list_photo.PhotosByCategoryActivity;

import app.TestSupport;
import app.wallpapers.core.AppIds;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    /** The categories tab, in an activity of its own. */
    private static FragmentActivity showCategories() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the activity's root content view, so no layout is needed.
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoriesFragment.Companion.newInstance(2)).commitNow();
        return activity;
    }

    @Test
    public void listsTheTenCategoriesEachWithItsImage() throws Exception {
        FragmentActivity activity = showCategories();
        RecyclerView list = activity.findViewById(AppIds.categoriesRecyclerView);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            final int position = i;
            // Scrolls to each position first, since a row far from view has no bound holder.
            list.scrollToPosition(position);
            waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            names.add(((TextView) row.itemView.findViewById(AppIds.category_title_text_view)).getText().toString());
            ImageView image = row.itemView.findViewById(AppIds.category_imageView);
            // Waits once per row, because the image is set after the holder is bound, through the
            // looper that waitUntil runs.
            waitUntil(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
        // Order matters. It is the adapter's order, with position 2 being Espagne, which the tap
        // test relies on.
        assertEquals(Arrays.asList("Most Beautiful", "Macca and Madina", "Espagne", "Turkey", "Palestine",
                "Maroc", "Russia", "Malaysia", "Pakistan", "Inde"), names);
        // Exactly ten, so no row lies past the ones read above.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensThatCategorysPhotos() throws Exception {
        FragmentActivity activity = showCategories();
        RecyclerView list = activity.findViewById(AppIds.categoriesRecyclerView);
        // Position 2 is among the first rows, so it needs no scroll before the wait.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        // performClick runs the row's click listener directly, without touch events.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Robolectric records started activities instead of launching them; this is the intent the
        // tap sent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosByCategoryActivity.class.getName(), started.getComponent().getClassName());
        // The tap passes Espagne's id and display name as extras, the same pair
        // PhotosByCategoryActivityTest.open builds by hand.
        assertEquals("spain_islamic", started.getStringExtra("categoryID"));
        assertEquals("Espagne", started.getStringExtra("categoryName"));
    }
}
