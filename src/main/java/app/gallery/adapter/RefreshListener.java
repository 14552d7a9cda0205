package app.gallery.adapter;

import com.norlevel.hdislamicwallpapers.widgets.CustomSwipeRefreshLayout;

import app.AppIds;

import e.v.a.e_2;

//refresh listener of recent photos
public final class RefreshListener implements e_2.h_2 {
  public final RecentPhotosFragment host;

  public RefreshListener(RecentPhotosFragment host) {
    this.host = host;
  }

  /**
   * Reloads first, then hides the spinner, so the spinner is cleared as soon as reload returns.
   */
  @Override
  public final void a() {
    RecentPhotosFragment.reload(this.host);
    CustomSwipeRefreshLayout swipeRecycleRecentPhotos =
        (CustomSwipeRefreshLayout) this.host.viewById(AppIds.swipeRecycleRecentPhotos);
    swipeRecycleRecentPhotos.setRefreshing(false);
  }
}
