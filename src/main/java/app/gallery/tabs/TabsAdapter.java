/*
 * Supplies the two pages of the main tab bar and their titles, which it resolves from TabTitles
 * with the stored context.
 */
package app.gallery.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.adapter.RecentPhotosFragment;
import app.ui.categories.CategoriesFragment;

//adapter of tabs
public final class TabsAdapter extends FragmentPagerAdapter {

  public final Context context;

  public TabsAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    // Position 0 gives the recent photos page; any other position gives the categories page.
    return position == 0 ? RecentPhotosFragment.Companion.newInstance(1) : CategoriesFragment.Companion.newInstance(2);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // getCount keeps positions at 0 and 1, within the two-entry title array.
    return context.getString(TabTitles.tabTitles[position]);
  }
}
