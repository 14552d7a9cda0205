/*
 * Gives the categories list layouts' R.id view ids constant names; CategoriesFragmentTest finds
 * the list and each row's image and title through them.
 */
package app.wallpapers.core;

import com.norlevel.hdislamicwallpapers.R;

/**
 * View ids of the categories list, the R.id values its layouts give.
 */
public final class AppIds {
    public static final int categoriesRecyclerView = R.id.categoriesRecyclerView;
    public static final int category_imageView = R.id.category_imageView;
    public static final int category_title_text_view = R.id.category_title_text_view;
}
