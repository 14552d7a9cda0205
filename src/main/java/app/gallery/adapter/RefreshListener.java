/*
 * Handles swipe-to-refresh for the recent photos list: the host fragment reloads, then the spinner
 * is hidden.
 */
package app.gallery.adapter;

import com.norlevel.hdislamicwallpapers.widgets.CustomSwipeRefreshLayout;

import app.AppIds;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//refresh listener of recent photos
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final RecentPhotosFragment host;

  public RefreshListener(RecentPhotosFragment host) {
    this.host = host;
  }

  @Override
  public final void onRefresh() {
    this.host.loadPhotos();
    CustomSwipeRefreshLayout swipeRecycleRecentPhotos =
        this.host.getView().findViewById(AppIds.swipeRecycleRecentPhotos);
    // The spinner is cleared as soon as loadPhotos returns; the host's view must exist at this
    // point.
    swipeRecycleRecentPhotos.setRefreshing(false);
  }
}
