/*
 * Shows each Category as a row with its name and an image loaded by Picasso, resized to the width
 * and height passed in and then center-cropped. onCreateViewHolder inflates item_category and
 * records the parent's Context. Each CategoryViewHolder's click listener uses that Context to
 * start PhotosByCategoryActivity, passing the category's id and name as extras. onBindViewHolder
 * only fills the views for a position.
 */
package app.ui.categories;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.domain.Category;
import com.norlevel.hdislamicwallpapers.ui.list_photo.PhotosByCategoryActivity;

import app.wallpapers.core.AppIds;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so the adapter sees later changes the caller
     * makes to it.
     */
    public final List<Category> categories;
    /**
     * Set in onCreateViewHolder and read by the click listener, which throws an
     * uninitialized-property exception if it is still unset.
     */
    public Context context;
    /**
     * Target size in pixels for every category image; the fragment passes the screen width and one
     * fifth and a half of the screen height.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * A null list fails at once through checkNotNullParameter rather than later in getItemCount.
     */
    public CategoriesAdapter(List<Category> categories, int width, int height) {
        if (categories != null) {
            this.categories = categories;
            this.imageWidth = width;
            this.imageHeight = height;
        } else {
            Intrinsics.checkNotNullParameter(categories, "categories");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            this.context = context;
            // attachToRoot is false because RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026      false\n            )");
            return new CategoryViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder == null) {
            Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
            throw null;
        }
        // Position i indexes the list directly, so the row order matches the list order.
        final Category category = categories.get(i);
        if (category == null) {
            Intrinsics.checkNotNullParameter(category, "category");
            throw null;
        } else {
            View view = categoryViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            TextView textView = (TextView) view.findViewById(AppIds.category_title_text_view);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.category_title_text_view");
            textView.setText(category.getName());
            // resize comes before centerCrop because Picasso needs a target size to crop to. For
            // example, 1080 by 349 fills that box and trims the overflow of the longer side.
            RequestCreator request = Picasso.get().load(category.getImage());
            request.resize(imageWidth, imageHeight);
            request.centerCrop();
            request.into((ImageView) view.findViewById(AppIds.category_imageView));
            return;
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(View view) {
            super(view);
            if (view != null) {
                // The listener is set once per holder, not per bind, so it reads the category at
                // click time through getAdapterPosition instead of capturing one.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        Context context = CategoriesAdapter.this.context;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        Intent intent = new Intent(context, PhotosByCategoryActivity.class);
                        // The id and name are read from the list at the holder's current adapter
                        // position.
                        intent.putExtra("categoryID", CategoryViewHolder.this.getOuter().categories.get(CategoryViewHolder.this.getAdapterPosition()).getId());
                        intent.putExtra("categoryName", CategoryViewHolder.this.getOuter().categories.get(CategoryViewHolder.this.getAdapterPosition()).getName());
                        Context launchContext = CategoriesAdapter.this.context;
                        if (launchContext != null) {
                            launchContext.startActivity(intent);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                });
                return;
            }
            Intrinsics.checkNotNullParameter(view, "itemView");
            throw null;
        }

        /**
         * Returns the enclosing adapter, whose categories list the click handler reads.
         */
        private final CategoriesAdapter getOuter() {
            return CategoriesAdapter.this;
        }
    }
}
