package app.ui.categories;

import e.p.z;

/**
 * Holds no state or logic. The fragment obtains it so that one instance is kept per fragment
 * store.
 */
public final class CategoriesViewModel  extends z {
}
