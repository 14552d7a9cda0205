/*
 * String resource ids for the two tab titles, indexed by tab position.
 */
package app.gallery.tabs;

import com.norlevel.hdislamicwallpapers.R;

public class TabTitles{
    public static final Integer[] tabTitles=new Integer[]{R.string.tab_text_1, R.string.tab_text_2};
}
