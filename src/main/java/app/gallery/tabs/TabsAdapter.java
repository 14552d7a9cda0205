package app.gallery.tabs;

import android.content.Context;

import e.m.d.q;
import e.m.d.u;

//adapter of tabs
public final class TabsAdapter extends u {

  public final Context context;

  public TabsAdapter(Context context, q fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public int a() {
    // Always 2, the same count as TabTitles.tabTitles; change both together.
    return 2;
  }
}
