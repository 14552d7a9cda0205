/*
 * Checks MainActivity's tab wiring. There must be two tabs whose texts are the strings TabTitles
 * lists, with the first one selected. RecentPhotosFragment must be the first fragment added.
 * flickr() runs first so the first tab's fetch has a server to reach.
 */
package com.norlevel.hdislamicwallpapers;

import static app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.TestSupport;
import app.gallery.adapter.RecentPhotosFragment;
import app.gallery.tabs.TabTitles;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTwoTabsTitledByTabTitlesTheFirstHoldingTheRecentPhotos() throws Exception {
        TestSupport.flickr();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);

        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(TabTitles.tabTitles[0]), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(TabTitles.tabTitles[1]), tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The pager adds its page fragments after setup, so the looper runs until at least one
        // exists; index 0 is the first one added.
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecentPhotosFragment);
    }
}
