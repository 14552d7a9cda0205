/*
 * Empty ViewModel that CategoriesFragment obtains from its own ViewModelStore.
 */
package app.ui.categories;

import androidx.lifecycle.ViewModel;

public final class CategoriesViewModel  extends ViewModel {
}
