/*
 * Gives the photo grid layouts' R.id view ids public constant names in package app; the tests use
 * them to find the grid, each cell's image, the loader and the two swipe containers.
 */
package app;

import com.norlevel.hdislamicwallpapers.R;

/**
 * View ids of the photo grids, the R.id values their layouts give.
 */
public final class AppIds {
    public static final int imageView = R.id.imageView;
    public static final int loaderPhotoByCategories = R.id.loaderPhotoByCategories;
    public static final int photosRecyclerView = R.id.photosRecyclerView;
    public static final int swipeRecycleCategoriesPhotos = R.id.swipeRecycleCategoriesPhotos;
    public static final int swipeRecycleRecentPhotos = R.id.swipeRecycleRecentPhotos;
}
