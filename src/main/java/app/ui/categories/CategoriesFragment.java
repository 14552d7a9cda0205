/*
 * Builds a fixed list of ten categories from three parallel arrays of ids, display names and
 * drawable paths, resolving each path to a resource id. It then sizes the row images from the
 * display: full screen width, and height divided by 5.5. The list goes to a CategoriesAdapter on a
 * vertical LinearLayoutManager. onCreateView also obtains a CategoriesViewModel. View lookups go
 * through viewCache, which onDestroyView empties so a recreated view hierarchy is looked up
 * afresh.
 */
package app.ui.categories;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.domain.Category;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.math.MathKt;
import app.wallpapers.core.AppIds;
import app.support.text.util.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoriesFragment  extends Fragment {

    public static final Companion Companion = new Companion(null);
    /**
     * The adapter receives this same list object. It is cleared before refilling so that
     * recreating the view does not duplicate the entries.
     */
    public final List<Category> categories = new ArrayList<>();
    /**
     * Overwritten on each loop pass; after the loop it holds the last category's id.
     */
    public int resourceId;
    public int screenWidth;
    /**
     * Row image height in pixels, computed in onViewCreated.
     */
    public int itemImageHeight;
    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed hierarchy; leaving them would hand stale views to
        // the next onViewCreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // obtain the CategoriesViewModel from this fragment's store, creating it when missing
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            // getCanonicalName is null for local and anonymous classes, which cannot be keyed this
            // way.
            String canonicalName = CategoriesViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This matches the key that ViewModelProvider.get(Class) builds, so a lookup by class
            // alone finds the same instance in this store.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            CategoriesViewModel viewModel = new ViewModelProvider(store, factory).get(key, CategoriesViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026del::class.java).apply {}");
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            return layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Index i in each of the three arrays describes one category. The loop bound comes
            // from categoryNames, so a shorter ids or images array would throw
            // ArrayIndexOutOfBoundsException.
            String[] categoryIds = {"most_beautiful_islamic", "macca_madina_islamic", "spain_islamic", "turkey_islamic", "palestine_islamic", "maroc_islamic", "russia_islamic", "malaysia_islamic", "pakistan_islamic", "inde_islamic"};
            String[] categoryNames = {"Most Beautiful", "Macca and Madina", "Espagne", "Turkey", "Palestine", "Maroc", "Russia", "Malaysia", "Pakistan", "Inde"};
            String[] categoryImages = {"drawable/cat_most_beautiful", "drawable/cat_macca_madina", "drawable/cat_espagne", "drawable/cat_turkey", "drawable/cat_palestine", "drawable/cat_maroc", "drawable/cat_russia", "drawable/cat_malaysia", "drawable/cat_pakistan", "drawable/cat_inde"};
            this.categories.clear();
            int length = categoryNames.length;
            for (int i = 0; i < length; i++) {
                Resources resources2 = getResources();
                StringBuilder builder = StringBuilders.newBuilder("");
                builder.append(categoryImages[i]);
                String sb = builder.toString();
                Context context = getContext();
                if (context != null) {
                    // With a null type, getIdentifier reads the type from the name's prefix. For
                    // example, drawable/cat_turkey is looked up as a drawable named cat_turkey in
                    // the app package. An unknown name gives 0.
                    this.resourceId = resources2.getIdentifier(sb, null, context.getPackageName());
                    List<Category> list = this.categories;
                    String categoryId = categoryIds[i];
                    String categoryName = categoryNames[i];
                    list.add(new Category(categoryId, categoryName, this.resourceId));
                } else {
                    // A fragment without a context here cannot resolve resources, so it throws a
                    // NullPointerException.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            Activity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "activity!!.applicationContext");
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
                    WindowManager windowManager = activity2.getWindowManager();
                    Intrinsics.checkNotNullExpressionValue(windowManager, "activity!!.windowManager");
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    // getSize fills the point with the display's usable size in pixels.
                    defaultDisplay.getSize(point);
                    this.screenWidth = point.x;
                    // For example, a display 1920 pixels tall gives 1920 / 5.5 = 349.09, which
                    // rounds to 349.
                    this.itemImageHeight = MathKt.roundToInt(((double) point.y) / 5.5d);
                    Activity activity3 = getActivity();
                    if (activity3 != null) {
                        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
                        FirebaseAnalytics.getInstance(activity3.getApplicationContext());
                        // onViewCreated runs after the view is set, so getView returns it and the
                        // lookup succeeds. The second lookup below is then served from the cache.
                        RecyclerView recyclerView = (RecyclerView) findCachedViewById(AppIds.categoriesRecyclerView);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "categoriesRecyclerView");
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(AppIds.categoriesRecyclerView);
                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "categoriesRecyclerView");
                        // The adapter gets the same list instance and the sizes computed above.
                        recyclerView2.setAdapter(new CategoriesAdapter(this.categories, this.screenWidth, this.itemImageHeight));
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Created on first use by findCachedViewById and maps view ids to views.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * The section number goes into the arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        public final CategoriesFragment newInstance(int i) {
            CategoriesFragment categoriesFragment = new CategoriesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section_number", i);
            categoriesFragment.setArguments(bundle);
            return categoriesFragment;
        }
    }

    /**
     * Returns the cached view for the id. Otherwise it searches the current view and caches the
     * result. With no view it returns null without caching. A missing id is cached as null, and
     * since a cached null counts as a miss, it is searched again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View K = getView();
        if (K == null) {
            return null;
        }
        view = K.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

}
